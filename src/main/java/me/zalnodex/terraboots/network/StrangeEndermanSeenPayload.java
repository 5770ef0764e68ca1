/*
 * Defines a network message holding a single int entity id under an id built from
 * "strange_enderman_seen". CODEC converts it to and from bytes.
 */
package me.zalnodex.terraboots.network;

import me.zalnodex.terraboots.TerraBoots;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Carries the entity id of the Strange Enderman that was seen.
 */
public record StrangeEndermanSeenPayload(int entityId) implements class_8710 {

    public static final class_8710.class_9154<StrangeEndermanSeenPayload> TYPE =
            new class_8710.class_9154<>(TerraBoots.id("strange_enderman_seen"));

    /**
     * Single-field codec: entityId is the only value encoded, and decoding passes it straight to
     * the constructor.
     */
    public static final class_9139<class_9129, StrangeEndermanSeenPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48550, StrangeEndermanSeenPayload::entityId,
                    StrangeEndermanSeenPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
