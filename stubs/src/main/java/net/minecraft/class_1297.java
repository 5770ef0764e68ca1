// Stand-in for the host: Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;

    private final class_1299<?> type;
    private final class_1937 world;
    private int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private class_243 position = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean removed;
    private boolean touchingWaterOrRain;
    public boolean field_6037;
    public double field_6017;
    public int field_6012;
    public final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    /**
     * Empty here, while the host's Entity declares it abstract, so a subclass may leave it out.
     */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Here this only counts up field_6012, while the host's version runs the base tick with its
     * fire, fluid and portal handling.
     */
    public void method_5773() {
        field_6012++;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return position.field_1352;
    }

    public double method_23318() {
        return position.field_1351;
    }

    public double method_23321() {
        return position.field_1350;
    }

    public class_243 method_73189() {
        return position;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_238 method_5829() {
        double half = type.width / 2.0;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half,
                method_23317() + half, method_23318() + type.height, method_23321() + half);
    }

    public class_243 method_33571() {
        return position.add(0.0, type.height * 0.85, 0.0);
    }

    /** Yaw 0 looks along +z and grows clockwise seen from above; pitch is positive looking down. */
    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public float method_36454() {
        return yaw;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5805() {
        return !removed;
    }

    public double method_5858(class_1297 other) {
        return position.method_1020(other.position).method_1027();
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    /**
     * Only the sound name is recorded, and volume and pitch are ignored, while the host plays the
     * sound in the world.
     */
    public void method_5783(String sound, float volume, float pitch) {
        world.sounds.add(sound);
    }

    public void method_31472() {
        removed = true;
        world.remove(this);
    }

    public void method_5859(double x, double y, double z) {
        setPosition(x, y, z);
    }

    public boolean method_5721() {
        return touchingWaterOrRain;
    }

    // The host's own calls, which the example and the tests make in its place.

    public void setPosition(double x, double y, double z) {
        position = new class_243(x, y, z);
    }

    public void setLook(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void lookAt(class_243 target) {
        class_243 d = target.method_1020(method_33571());
        double horizontal = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
        setLook((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)), (float) Math.toDegrees(Math.atan2(-d.field_1351, horizontal)));
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void setTouchingWaterOrRain(boolean touching) {
        touchingWaterOrRain = touching;
    }

    /** The client copy of an entity takes the server entity's id, state and synced data. */
    void mirror(class_1297 from) {
        id = from.id;
        position = from.position;
        velocity = from.velocity;
        yaw = from.yaw;
        pitch = from.pitch;
        onGround = from.onGround;
        field_6012 = from.field_6012;
        field_6011.copyFrom(from.field_6011);
    }
}
