// Stand-in for the host: the Fabric API's client-side play networking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().contains(type)) {
            throw new IllegalArgumentException("No payload type registered for " + type.id());
        }
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().serverPlayer() != null && ServerPlayNetworking.hasReceiver(type.id());
    }

    public static void send(class_8710 payload) {
        class_310.method_1551().serverPlayer().incoming.add(PayloadTypeRegistry.playC2S().encode(payload));
    }

    public static boolean hasReceiver(class_2960 id) {
        return RECEIVERS.containsKey(id);
    }

    /** What the client does with a packet from the server, at the start of its tick. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, PayloadTypeRegistry.Packet packet) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(packet);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(packet.id());
        if (handler != null) {
            handler.receive(payload, () -> client);
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Only client() here; Fabric's context also gives the player and a response sender.
     */
    public interface Context {
        class_310 client();
    }
}
