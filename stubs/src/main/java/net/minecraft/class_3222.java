// Stand-in for the host: Minecraft's ServerPlayerEntity, joined to one client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class class_3222 extends class_1657 {
    public final class_310 client;
    /** The packets from the client, waiting for the next server tick. */
    public final List<PayloadTypeRegistry.Packet> incoming = new ArrayList<>();
    private int abilitiesSent;

    public class_3222(class_3218 world, class_310 client) {
        super(world);
        this.client = client;
    }

    /** Typed as a World here, so that the mod's checks for a ServerWorld compile on Java 17. */
    public class_1937 method_51469() {
        return method_73183();
    }

    public void method_7355() {
        abilitiesSent++;
    }

    public int abilitiesSent() {
        return abilitiesSent;
    }
}
