// Stand-in for the host: Minecraft's EntityRenderers, the renderer factory of each entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5619 {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }

    public static class_927<?, ?, ?> create(class_1299<?> type) {
        class_5617<?> factory = FACTORIES.get(type);
        return factory == null ? null : factory.create(new class_5617.class_5618());
    }
}
