// Stand-in for the host: the Fabric API's entity type builder for mobs.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.UnaryOperator;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2902;

public final class FabricEntityType {
    public static final class Builder {
        public static <T extends class_1588> class_1299.class_1300<T> createMob(
                class_1299.Factory<T> factory, class_1311 spawnGroup, UnaryOperator<Mob<T>> mobBuilder) {
            mobBuilder.apply(new Mob<>());
            // The spawn group is ignored here and the type gets the default size, while Fabric
            // API's builder sets the entity type's spawn group.
            return new class_1299.class_1300<>(factory);
        }

        /** The host's spawn rules are not kept here. */
        public static final class Mob<T extends class_1297> {
            public Mob<T> spawnRestriction(String location, class_2902.class_2903 heightmap, SpawnPredicate<T> predicate) {
                return this;
            }
        }

        public interface SpawnPredicate<T extends class_1297> {
            boolean test(class_1299<T> type, class_1937 world, class_2338 pos);
        }
    }
}
