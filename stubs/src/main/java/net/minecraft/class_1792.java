// Stand-in for the host: Minecraft's Item and Item.Settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        if (settings.registryKey == null) {
            throw new NullPointerException("Item id not set");
        }
        this.settings = settings;
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(class_9334<T> type) {
        // Gives null for any component not set through method_57349, while the host's item also
        // holds defaults, such as its stack size, as components.
        return (T) settings.components.get(type);
    }

    public static class class_1793 {
        private int maxCount = 64;
        private final Map<class_9334<?>, Object> components = new HashMap<>();
        private class_5321<class_1792> registryKey;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public <T> class_1793 method_57349(class_9334<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }
    }
}
