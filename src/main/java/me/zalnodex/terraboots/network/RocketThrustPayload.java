/*
 * Defines a network message with no data, sent as a bare signal under an id built from
 * "rocket_thrust".
 */
package me.zalnodex.terraboots.network;

import me.zalnodex.terraboots.TerraBoots;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * No fields needed — the packet itself is the signal.
 */
public record RocketThrustPayload() implements class_8710 {

    public static final class_8710.class_9154<RocketThrustPayload> TYPE =
            new class_8710.class_9154<>(TerraBoots.id("rocket_thrust"));

    /**
     * Built around one fixed instance. The record has no fields, so there is nothing to write, and
     * decoding needs no bytes.
     */
    public static final class_9139<class_9129, RocketThrustPayload> CODEC =
            class_9139.method_56431(new RocketThrustPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
