// Stand-in for the host: Minecraft's RegistryKey, a value's id within the registry that it names.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    static <T> class_5321<class_2378<T>> ofRegistry(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", path));
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryRef, class_2960 id) {
        return new class_5321<>(registryRef.value(), id);
    }
}
