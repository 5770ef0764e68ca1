/*
 * Runs the mod through FabricLoader.launch and then reads the registries it should have filled.
 * These cover the two boot items, the strange_enderman entity type with its size, attributes and
 * overworld spawn, the four payload types on their directions, the two HUD elements and the
 * entity's renderer. Passing shows that the entrypoints the loader lists ran and registered each
 * piece.
 */
package me.zalnodex.terraboots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.zalnodex.terraboots.client.renderer.StrangeEndermanRenderer;
import me.zalnodex.terraboots.entity.ModEntities;
import me.zalnodex.terraboots.entity.StrangeEnderman;
import me.zalnodex.terraboots.network.AntigravityChargePayload;
import me.zalnodex.terraboots.network.RocketFuelPayload;
import me.zalnodex.terraboots.network.RocketThrustPayload;
import me.zalnodex.terraboots.network.StrangeEndermanSeenPayload;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_10192;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_5134;
import net.minecraft.class_5619;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void entrypointsFromFabricModJsonRegisterTheWholeMod() throws Exception {
        // Runs the mod's entrypoints; the checks below read what they registered.
        FabricLoader.launch();

        assertBoots("rocket_boots", TerraBoots.ROCKET_BOOTS, TerraBoots.ROCKET_BOOTS_EQUIPMENT);
        assertBoots("antigravity_boots", TerraBoots.ANTIGRAVITY_BOOTS, TerraBoots.ANTIGRAVITY_BOOTS_EQUIPMENT);

        // Looked up by id, then compared by identity with the ModEntities field.
        class_1299<?> type = class_7923.field_41177.get(TerraBoots.id("strange_enderman"));
        assertSame(ModEntities.STRANGE_ENDERMAN, type);
        assertEquals(0.6f, type.width);
        assertEquals(2.9f, type.height);
        // Created in a fresh server's world and never spawned; the five attribute values are read
        // straight from this instance.
        StrangeEnderman enderman = (StrangeEnderman) type.create(new MinecraftServer().world());
        assertEquals(13.0, enderman.getAttributeValue(class_5134.field_23716));
        assertEquals(0.30, enderman.getAttributeValue(class_5134.field_23719));
        assertEquals(7.0, enderman.getAttributeValue(class_5134.field_23721));
        assertEquals(2.0, enderman.getAttributeValue(class_5134.field_23722));
        assertEquals(48.0, enderman.getAttributeValue(class_5134.field_23717));
        // The spawn is found by its entity type; orElseThrow fails the test when none was added.
        BiomeModifications.Spawn spawn = BiomeModifications.SPAWNS.stream().filter(s -> s.type() == type).findFirst().orElseThrow();
        // The selector is given a dimension name, so overworld passes and the_nether does not.
        assertTrue(spawn.selector().test("overworld"));
        assertFalse(spawn.selector().test("the_nether"));
        // Group field_6302 with weight 1, and groups of exactly one.
        assertEquals(List.of(class_1311.field_6302, 1, 1, 1), List.of(spawn.group(), spawn.weight(), spawn.minGroupSize(), spawn.maxGroupSize()));

        // Each payload must be registered for the direction it travels and absent from the other;
        // encode throws for a payload not registered on that side.
        assertTrue(PayloadTypeRegistry.playC2S().contains(RocketThrustPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playC2S().contains(StrangeEndermanSeenPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playS2C().contains(RocketFuelPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playS2C().contains(AntigravityChargePayload.TYPE));
        assertFalse(PayloadTypeRegistry.playS2C().contains(RocketThrustPayload.TYPE));
        assertFalse(PayloadTypeRegistry.playC2S().contains(RocketFuelPayload.TYPE));

        // The order is checked, and the HUD registry keeps insertion order, so the fuel element is
        // registered and drawn before the charge element.
        assertEquals(List.of(TerraBoots.id("rocket_fuel_hud"), TerraBoots.id("antigravity_charge_hud")), HudElementRegistry.ids());
        // class_5619.create gives the renderer registered for the type.
        assertInstanceOf(StrangeEndermanRenderer.class, class_5619.create(type));
    }

    /**
     * Checks one boot item. It must be found in class_7923.field_41178 under its id and stack to
     * 1. It must also have a class_10192 component for slot field_6166 whose asset id is the given
     * equipment key.
     */
    private static void assertBoots(String path, class_1792 item, Object equipmentKey) {
        assertSame(item, class_7923.field_41178.get(TerraBoots.id(path)));
        assertEquals(1, item.getMaxCount());
        class_10192 equippable = item.getComponent(class_9334.field_54196);
        assertEquals(class_1304.field_6166, equippable.slot());
        assertEquals(equipmentKey, equippable.assetId());
    }
}
