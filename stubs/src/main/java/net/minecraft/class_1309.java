// Stand-in for the host: Minecraft's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<String, Double> attributes;
    private double health;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        attributes = FabricDefaultAttributeRegistry.get(type).values();
        health = getAttributeValue(class_5134.field_23716);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    /** A clear line from these eyes to the other's eyes, through no solid block. */
    public boolean method_6057(class_1297 other) {
        if (other.method_73183() != method_73183()) {
            return false;
        }
        class_243 from = method_33571();
        class_243 step = other.method_33571().method_1020(from);
        // Samples points every 0.1 block instead of casting a ray, and has no 128-block distance
        // limit as the host has.
        int steps = (int) Math.ceil(Math.sqrt(step.method_1027()) / 0.1);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            class_243 point = from.add(step.field_1352 * t, step.field_1351 * t, step.field_1350 * t);
            if (method_73183().isSolid(class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350))) {
                return false;
            }
        }
        return true;
    }

    /** Pushes this entity away from the direction (x, z), which points toward the attacker. */
    public void method_6005(double strength, double x, double z) {
        // Keeps the vertical speed and ignores knockback resistance, unlike the host, which halves
        // the old velocity and pushes up when on ground.
        class_243 away = new class_243(-x, 0.0, -z).method_1029();
        method_18800(away.field_1352 * strength, method_18798().field_1351, away.field_1350 * strength);
        field_6037 = true;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0;
    }

    // The host's own calls, which the example and the tests make in its place.

    public double getAttributeValue(String attribute) {
        // A missing attribute gives 20 for health or 0 otherwise, while the host throws.
        return attributes.getOrDefault(attribute, attribute.equals(class_5134.field_23716) ? 20.0 : 0.0);
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        health = Math.max(0.0, health - amount);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    @Override
    void mirror(class_1297 from) {
        super.mirror(from);
        equipment.putAll(((class_1309) from).equipment);
    }
}
