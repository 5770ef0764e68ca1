// Stand-in for the host: Minecraft's TrackedDataHandlerRegistry.
package net.minecraft;

public final class class_2943 {
    public static final Class<Boolean> field_13323 = Boolean.class;
}
