// Stand-in for the host: Minecraft's server, with one world and its player manager.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final class_3218 world = new class_3218(this);
    private final PlayerManager playerManager = new PlayerManager();

    public PlayerManager method_3760() {
        return playerManager;
    }

    // The host's own calls, which the example and the tests make in its place.

    public class_3218 world() {
        return world;
    }

    public class_3222 join(class_310 client) {
        class_3222 player = world.spawn(new class_3222(world, client));
        playerManager.players.add(player);
        return player;
    }

    /** Handles the packets that came from the clients, ticks the world's entities, then runs END_SERVER_TICK. */
    public void tick() {
        for (class_3222 player : List.copyOf(playerManager.players)) {
            List<PayloadTypeRegistry.Packet> packets = List.copyOf(player.incoming);
            player.incoming.clear();
            packets.forEach(packet -> ServerPlayNetworking.receive(player, packet));
        }
        world.tickEntities();
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public static class PlayerManager {
        private final List<class_3222> players = new ArrayList<>();

        public List<class_3222> method_14571() {
            return players;
        }

        public class_3222 method_14602(UUID uuid) {
            return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
        }
    }
}
