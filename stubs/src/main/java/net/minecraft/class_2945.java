// Stand-in for the host: Minecraft's DataTracker, an entity's synced data, and its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2945 {
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) {
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, Class<T> handler) {
        // The owner class is ignored and no id is assigned, unlike the host, which numbers each
        // entry per entity class.
        return new class_2940<>(handler);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data)) {
            throw new IllegalArgumentException("Tracked data not declared by this entity");
        }
        values.put(data, data.handler.cast(value));
    }

    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) {
            throw new IllegalArgumentException("Tracked data not declared by this entity");
        }
        return data.handler.cast(values.get(data));
    }

    /** What the host's sync does: the client copy takes the server entity's values. */
    void copyFrom(class_2945 other) {
        values.putAll(other.values);
    }

    public static final class class_9222 {
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data, value);
            return this;
        }

        class_2945 build() {
            return new class_2945(values);
        }
    }
}
