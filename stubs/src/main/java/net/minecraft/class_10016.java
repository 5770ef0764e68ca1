// Stand-in for the host: Minecraft's EndermanEntityRenderState.
package net.minecraft;

public class class_10016 {
    public boolean field_53322;
    public Object field_53323;
}
