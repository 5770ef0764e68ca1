// Stand-in for the host: Minecraft's Registry, which holds what is registered by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    class_2378() {
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        if (registry.entries.putIfAbsent(key.value(), value) != null) {
            throw new IllegalStateException("Duplicate registration of " + key.value());
        }
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }
}
