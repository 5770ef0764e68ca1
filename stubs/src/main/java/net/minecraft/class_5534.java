// Stand-in for the host: Minecraft's NoPenaltyTargeting.
package net.minecraft;

public final class class_5534 {
    /** A random place within the ranges where the mob may stand and fits, or null after ten misses. */
    public static class_243 method_31527(class_1588 mob, int horizontalRange, int verticalRange) {
        class_1937 world = mob.method_73183();
        for (int i = 0; i < 10; i++) {
            class_2338 pos = class_2338.method_49637(
                    mob.method_23317() + world.random.nextInt(2 * horizontalRange + 1) - horizontalRange,
                    mob.method_23318() + world.random.nextInt(2 * verticalRange + 1) - verticalRange,
                    mob.method_23321() + world.random.nextInt(2 * horizontalRange + 1) - horizontalRange);
            class_243 place = new class_243(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
            class_238 box = mob.method_5829().method_989(place.field_1352 - mob.method_23317(),
                    place.field_1351 - mob.method_23318(), place.field_1350 - mob.method_23321());
            if (mob.method_5942().method_6333(pos) && world.method_8587(mob, box)) {
                return place;
            }
        }
        return null;
    }
}
