// Stand-in for the host: Minecraft's EndermanEntityModel.
package net.minecraft;

public class class_566<S> {
    public class_566(String root) {
    }
}
