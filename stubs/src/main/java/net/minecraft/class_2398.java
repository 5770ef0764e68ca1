// Stand-in for the host: Minecraft's ParticleTypes, by name.
package net.minecraft;

public final class class_2398 {
    public static final String field_11240 = "flame";
    public static final String field_11251 = "smoke";
    public static final String field_11214 = "portal";
    public static final String field_23190 = "reverse_portal";
}
