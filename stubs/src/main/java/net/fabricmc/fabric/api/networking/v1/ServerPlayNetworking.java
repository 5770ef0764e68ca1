// Stand-in for the host: the Fabric API's server-side play networking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().contains(type)) {
            throw new IllegalArgumentException("No payload type registered for " + type.id());
        }
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return player.client != null && ClientPlayNetworking.hasReceiver(type.id());
    }

    public static void send(class_3222 player, class_8710 payload) {
        player.client.incoming.add(PayloadTypeRegistry.playS2C().encode(payload));
    }

    public static boolean hasReceiver(class_2960 id) {
        return RECEIVERS.containsKey(id);
    }

    /** What the server does with a packet from the player's client, at the start of its tick. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, PayloadTypeRegistry.Packet packet) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(packet);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(packet.id());
        if (handler != null) {
            handler.receive(payload, () -> player);
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Only player() here; Fabric's context also gives the server and a response sender.
     */
    public interface Context {
        class_3222 player();
    }
}
