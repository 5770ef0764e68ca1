// Stand-in for the host: the Fabric API's biome selectors, over a biome's dimension name.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
    public static Predicate<String> foundInOverworld() {
        return "overworld"::equals;
    }
}
