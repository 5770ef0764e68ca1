// Stand-in for the host: Minecraft's EntityNavigation, walking a mob straight toward its target.
package net.minecraft;

public class EntityNavigation {
    private final class_1588 mob;
    private class_1297 targetEntity;
    private class_243 target;
    private double speed;

    EntityNavigation(class_1588 mob) {
        this.mob = mob;
    }

    public void method_6340() {
        target = null;
        targetEntity = null;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        boolean started = method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        targetEntity = started ? entity : null;
        return started;
    }

    /** There is no path to a place whose block is solid. */
    public boolean method_6337(double x, double y, double z, double speed) {
        method_6340();
        if (!method_6333(class_2338.method_49637(x, y, z))) {
            return false;
        }
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean method_6357() {
        return target == null;
    }

    public boolean method_6333(class_2338 pos) {
        return !mob.method_73183().isSolid(pos);
    }

    /** Moves speed × MOVEMENT_SPEED blocks a tick over the ground, and stops at the target or at a solid block. */
    void tick() {
        if (target == null) {
            return;
        }
        if (targetEntity != null) {
            target = targetEntity.method_73189();
        }
        double dx = target.field_1352 - mob.method_23317();
        double dz = target.field_1350 - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(distance, speed * mob.getAttributeValue(class_5134.field_23719));
        if (distance < 1.0E-6) {
            method_6340();
            return;
        }
        double moveX = dx / distance * step;
        double moveZ = dz / distance * step;
        if (!mob.method_73183().method_8587(mob, mob.method_5829().method_989(moveX, 0.0, moveZ))) {
            method_6340();
            return;
        }
        mob.setPosition(mob.method_23317() + moveX, mob.method_23318(), mob.method_23321() + moveZ);
        if (step >= distance) {
            method_6340();
        }
    }
}
