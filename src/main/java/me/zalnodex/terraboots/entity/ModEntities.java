/*
 * Registers the strange enderman entity type under the mod's id, along with its default attributes
 * and an overworld spawn entry. The type is registered from a static initialiser. Calling
 * register() therefore loads the class and creates the type before the attributes and spawn entry
 * refer to it.
 */
package me.zalnodex.terraboots.entity;

import me.zalnodex.terraboots.TerraBoots;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9169;

public final class ModEntities {
    public static final class_5321<class_1299<?>> STRANGE_ENDERMAN_KEY = class_5321.method_29179(
            class_7924.field_41266,
            TerraBoots.id("strange_enderman")
    );

    /**
     * The builder sets the spawn rule to a class_9169 placement, a class_2902 heightmap type and
     * class_1588's spawn predicate. The box is sized 0.6 wide and 2.9 tall.
     */
    public static final class_1299<StrangeEnderman> STRANGE_ENDERMAN = register(
            STRANGE_ENDERMAN_KEY,
            FabricEntityType.Builder.createMob(StrangeEnderman::new, class_1311.field_6302, builder ->
                    builder.spawnRestriction(
                            class_9169.field_48745,
                            class_2902.class_2903.field_13203,
                            class_1588::method_20680
                    )
            ).method_17687(0.6f, 2.9f)
    );

    private ModEntities() {
    }

    public static void register() {
        FabricDefaultAttributeRegistry.register(STRANGE_ENDERMAN, StrangeEnderman.createAttributes());
        // Adds the type to every overworld biome's spawn list with weight 1 and groups of exactly
        // one.
        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6302,
                STRANGE_ENDERMAN,
                1,
                1,
                1
        );
        TerraBoots.LOGGER.info("Strange Enderman registered!");
    }

    /**
     * The key is baked into the built type and then used to register it, so both share the same
     * id.
     */
    private static <T extends class_1297> class_1299<T> register(class_5321<class_1299<?>> key, class_1299.class_1300<T> builder) {
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }
}
