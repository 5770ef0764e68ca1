/*
 * Defines a network message carrying two ints, an antigravity charge and its maximum, under an id
 * built from "antigravity_charge". CODEC turns it into bytes and back again.
 */
package me.zalnodex.terraboots.network;

import me.zalnodex.terraboots.TerraBoots;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Carries the current accumulated antigravity charge and its maximum.
 */
public record AntigravityChargePayload(int charge, int maxCharge) implements class_8710 {

    public static final class_8710.class_9154<AntigravityChargePayload> TYPE =
            new class_8710.class_9154<>(TerraBoots.id("antigravity_charge"));

    /**
     * Charge is encoded before maxCharge, and decoding hands both values to the constructor in
     * that same order. Any reorder must change both sides together.
     */
    public static final class_9139<class_9129, AntigravityChargePayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, AntigravityChargePayload::charge,
                    class_9135.field_48550, AntigravityChargePayload::maxCharge,
                    AntigravityChargePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
