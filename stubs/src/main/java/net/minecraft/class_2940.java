// Stand-in for the host: Minecraft's TrackedData, one synced value of an entity.
package net.minecraft;

public final class class_2940<T> {
    final Class<T> handler;

    class_2940(Class<T> handler) {
        this.handler = handler;
    }
}
