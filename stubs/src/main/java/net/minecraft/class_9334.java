// Stand-in for the host: Minecraft's DataComponentTypes; an instance is one component type.
package net.minecraft;

public final class class_9334<T> {
    public static final class_9334<class_10192> field_54196 = new class_9334<>();
}
