// Stand-in for the host: Minecraft's EntityRendererFactory and its Context.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_927<T, ?, ?> create(class_5618 context);

    class class_5618 {
        /** The model part is named by its layer here. */
        public String method_32167(String layer) {
            return layer;
        }
    }
}
