/*
 * Defines a network message carrying two ints, current rocket fuel and its maximum, under an id
 * built from "rocket_fuel". CODEC converts it to and from bytes.
 */
package me.zalnodex.terraboots.network;

import me.zalnodex.terraboots.TerraBoots;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Carries the current and maximum rocket fuel values.
 */
public record RocketFuelPayload(int fuel, int maxFuel) implements class_8710 {

    public static final class_8710.class_9154<RocketFuelPayload> TYPE =
            new class_8710.class_9154<>(TerraBoots.id("rocket_fuel"));

    /**
     * Fuel is written first and maxFuel second. Decoding feeds them back into the constructor in
     * that order, so both sides must stay aligned.
     */
    public static final class_9139<class_9129, RocketFuelPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, RocketFuelPayload::fuel,
                    class_9135.field_48550, RocketFuelPayload::maxFuel,
                    RocketFuelPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
