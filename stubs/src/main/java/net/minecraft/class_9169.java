// Stand-in for the host: Minecraft's SpawnLocationTypes, by name.
package net.minecraft;

public final class class_9169 {
    public static final String field_48745 = "on_ground";
}
