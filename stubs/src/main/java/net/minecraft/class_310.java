// Stand-in for the host: Minecraft's client, with its world mirroring the server's, its options and its HUD.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public final class_1937 field_1687 = new class_1937(true);
    public final Options field_1690 = new Options();
    public final Object field_1772 = new Object();
    private final MinecraftServer server;
    private class_3222 serverPlayer;
    /** The packets from the server, waiting for the next tick. */
    public final List<PayloadTypeRegistry.Packet> incoming = new ArrayList<>();

    private class_310(MinecraftServer server) {
        this.server = server;
        // The client world shares the server world's block set, so block changes show on the
        // client at once, whereas the host's client learns of blocks only through packets.
        field_1687.solidBlocks = server.world().solidBlocks;
    }

    public static class_310 method_1551() {
        return instance;
    }

    // The host's own calls, which the example and the tests make in its place.

    public static class_310 start(MinecraftServer server) {
        instance = new class_310(server);
        return instance;
    }

    public class_3222 join() {
        serverPlayer = server.join(this);
        field_1724 = new class_746(field_1687);
        field_1724.mirror(serverPlayer);
        return serverPlayer;
    }

    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    /** Handles the packets from the server, mirrors the server world, then runs END_CLIENT_TICK. */
    public void tick() {
        List<PayloadTypeRegistry.Packet> packets = List.copyOf(incoming);
        incoming.clear();
        packets.forEach(packet -> ClientPlayNetworking.receive(this, packet));
        mirrorServerWorld();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public class_332 drawHud() {
        class_332 graphics = new class_332();
        // The tick counter is passed as null here, while the host passes a real one.
        HudElementRegistry.elements().forEach(element -> element.render(graphics, null));
        return graphics;
    }

    private void mirrorServerWorld() {
        if (serverPlayer != null) {
            field_1724.mirror(serverPlayer);
        }
        field_1687.entities.keySet().removeIf(id -> server.world().method_8469(id) == null);
        for (class_1297 entity : server.world().entities.values()) {
            // Every player is skipped, so other players never appear in the client world, unlike
            // the host.
            if (entity instanceof class_1657) {
                continue;
            }
            class_1297 copy = field_1687.method_8469(entity.method_5628());
            if (copy == null) {
                copy = entity.getType().create(field_1687);
            }
            copy.mirror(entity);
            field_1687.spawn(copy);
        }
    }

    public static class Options {
        public final KeyBinding field_1903 = new KeyBinding();
    }

    public static class KeyBinding {
        private boolean pressed;

        public boolean method_1434() {
            return pressed;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }
    }
}
