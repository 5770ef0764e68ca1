/*
 * Flies the rocket boots through Host one tick at a time. On the client, a jump that is released
 * and pressed again in the air becomes an empty thrust packet. The server spends fuel to push the
 * player and sends the fuel level back to the HUD, and fuel refills only after a pause. Thrust
 * packets are also put straight into the player's queue to check refusals and the caps on speed.
 */
package me.zalnodex.terraboots;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.zalnodex.terraboots.network.RocketFuelPayload;
import me.zalnodex.terraboots.network.RocketThrustPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;

class RocketBootsTest {
    private final Host host = new Host();

    RocketBootsTest() throws Exception {
    }

    @Test
    void jumpReleasedAndHeldInTheAirThrustsOnFuelSyncedToTheHud() {
        host.equip(TerraBoots.ROCKET_BOOTS);
        // Seventy ground ticks: the first twenty add no fuel, the next fifty add one tick each,
        // and 50 ticks show as 2.5s.
        host.tick(70);
        class_332 hud = host.client.drawHud();
        assertEquals("FUEL 2.5s", hud.texts.get(0).text());
        assertEquals(new class_332.Fill(12, 216, 84, 221, 0xFF32CD32), hud.fills.get(2));
        // One more server tick, so the fuel payload sits first in client.incoming before the
        // client takes it.
        host.server.tick();
        assertEquals(RocketFuelPayload.TYPE.id(), host.client.incoming.get(0).id());
        assertArrayEquals(new byte[] {0, 0, 0, 50, 0, 0, 0, 50}, host.client.incoming.get(0).bytes());
        host.client.tick();

        class_310.KeyBinding jump = host.client.field_1690.field_1903;
        host.player.setOnGround(false);
        // Pressing jump on the tick the player leaves the ground sends nothing; only a release
        // followed by a new press counts.
        jump.setPressed(true);
        host.tick(1);
        assertTrue(host.player.incoming.isEmpty(), "the press that took off");
        jump.setPressed(false);
        host.tick(1);
        jump.setPressed(true);
        // Only the client ticks, so the thrust packet, whose body is empty, is still queued on the
        // player.
        host.client.tick();
        assertEquals(1, host.player.incoming.size());
        assertEquals(RocketThrustPayload.TYPE.id(), host.player.incoming.get(0).id());
        assertEquals(0, host.player.incoming.get(0).bytes().length);

        host.server.tick();
        // Two thrust ticks give exactly twice the first push, 0.115 on y and 0.055 on z each, with
        // nothing taken off between them.
        assertVelocity(0.0, 0.115, 0.055, host.player.method_18798());
        host.client.tick();
        host.server.tick();
        assertVelocity(0.0, 0.23, 0.11, host.player.method_18798());
        assertTrue(host.server.world().particles.stream().map(class_3218.Particle::type).toList()
                .containsAll(List.of(class_2398.field_11240, class_2398.field_11251)));
        host.client.tick();
        // Two thrust ticks spent two of the 50, and 48 ticks show as 2.4s.
        assertEquals("FUEL 2.4s", host.hudText());
        host.tick(3);
        assertTrue(host.client.field_1687.sounds.contains(class_3417.field_14734));
    }

    @Test
    void fuelRefillsOnlyAfterTwentyTicksWithoutThrustAndIsDroppedWithTheBoots() {
        host.equip(TerraBoots.ROCKET_BOOTS);
        // Twenty ground ticks after equipping add nothing; the 21st adds one tick of fuel, shown
        // as 0.1s.
        host.tick(20);
        assertEquals("FUEL 0.0s", host.hudText());
        // With no fuel only two fills are drawn, and the level fill is left out.
        assertEquals(2, host.client.drawHud().fills.size(), "an empty bar");
        host.tick(1);
        assertEquals("FUEL 0.1s", host.hudText());
        host.player.setOnGround(false);
        // A thrust in the air spends that one tick and restarts the wait: the next 20 ticks, the
        // thrust tick among them, leave 0.0s, and the 21st refills.
        sendThrust();
        host.tick(20);
        assertEquals("FUEL 0.0s", host.hudText());
        host.tick(1);
        assertEquals("FUEL 0.1s", host.hudText());

        host.equip(null);
        host.tick(1);
        assertNull(host.hudText());
        // The boots come back empty, unlike the antigravity charge, which is kept.
        host.equip(TerraBoots.ROCKET_BOOTS);
        host.tick(1);
        assertEquals("FUEL 0.0s", host.hudText());
    }

    @Test
    void thrustIsRefusedOnTheGroundAndWithoutTheBoots() {
        host.equip(TerraBoots.ROCKET_BOOTS);
        host.tick(70);
        // On the ground the packet is dropped, with no velocity gained and no fuel spent.
        sendThrust();
        host.tick(1);
        assertVelocity(0.0, 0.0, 0.0, host.player.method_18798());
        assertEquals("FUEL 2.5s", host.hudText());

        // Off the ground but in the other boots, the packet is dropped as well.
        host.equip(TerraBoots.ANTIGRAVITY_BOOTS);
        host.player.setOnGround(false);
        sendThrust();
        host.tick(1);
        assertVelocity(0.0, 0.0, 0.0, host.player.method_18798());
    }

    @Test
    void withNoFuelThePacketGlidesAndEveryPushIsCapped() {
        host.equip(TerraBoots.ROCKET_BOOTS);
        host.player.setOnGround(false);
        // No fuel yet, so the packet only glides.
        host.player.method_18800(0.0, -0.5, 0.74);
        sendThrust();
        host.tick(1);
        // The fall of -0.5 is raised to -0.18. On z, 0.74 plus the 0.025 push seen in the next
        // case would be 0.765, so the result of 0.75 is a cap.
        assertVelocity(0.0, -0.18, 0.75, host.player.method_18798());
        host.player.method_18800(0.0, 0.3, 0.2);
        sendThrust();
        host.tick(1);
        // Without fuel, y 0.3 is left as is and z gains 0.025.
        assertVelocity(0.0, 0.3, 0.225, host.player.method_18798());
        assertEquals("FUEL 0.0s", host.hudText());

        // Seventy ticks refill the fuel, so this packet thrusts.
        host.tick(70);
        host.player.method_18800(0.9, 0.6, 0.445);
        sendThrust();
        host.tick(1);
        // z becomes 0.445 + 0.055 = 0.5, and y becomes 0.6 + 0.115 = 0.715, held to 0.55. The
        // horizontal part (0.9, 0.5), about 1.03 long, is scaled down to 0.95.
        double scale = 0.95 / Math.hypot(0.9, 0.5);
        assertVelocity(0.9 * scale, 0.55, 0.5 * scale, host.player.method_18798());
    }

    /**
     * Queues an encoded thrust on the player directly, skipping the client's jump check; the next
     * server tick handles it.
     */
    private void sendThrust() {
        host.player.incoming.add(PayloadTypeRegistry.playC2S().encode(new RocketThrustPayload()));
    }

    /**
     * Compares within 1e-9, since sums such as 0.445 + 0.055 are not exact in double.
     */
    private static void assertVelocity(double x, double y, double z, class_243 velocity) {
        assertEquals(x, velocity.field_1352, 1.0E-9);
        assertEquals(y, velocity.field_1351, 1.0E-9);
        assertEquals(z, velocity.field_1350, 1.0E-9);
    }
}
