// Stand-in for the host: Minecraft's EntityModelLayers.
package net.minecraft;

public final class class_5602 {
    public static final String field_27560 = "enderman";
}
