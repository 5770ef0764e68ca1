/*
 * Drives the antigravity boots through Host, stepping server and client ticks by hand, and checks
 * both sides. The server sets field_7478 and field_7479 on the player's class_1656 and sends the
 * charge payload, and the client draws that charge as HUD text and fills. The tests cover the
 * drain in flight, the delayed recharge on the ground, what unequipping keeps, and that creative
 * and spectator players get no updates.
 */
package me.zalnodex.terraboots;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.zalnodex.terraboots.network.AntigravityChargePayload;

import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;

class AntigravityBootsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own Host and player; abilities is
     * that player's object and is read after each step.
     */
    private final Host host = new Host();
    private final class_1656 abilities = host.player.method_31549();

    AntigravityBootsTest() throws Exception {
    }

    @Test
    void wearingTheBootsGivesFlightOnAChargeThatDrainsWhileFlying() {
        host.equip(TerraBoots.ANTIGRAVITY_BOOTS);
        // Only the server has ticked, so the charge packet is still waiting in client.incoming for
        // the checks below.
        host.server.tick();
        assertTrue(abilities.field_7478);
        assertEquals(1, host.player.abilitiesSent());
        assertEquals(AntigravityChargePayload.TYPE.id(), host.client.incoming.get(0).id());
        assertArrayEquals(new byte[] {0, 0, 1, (byte) 0x90, 0, 0, 1, (byte) 0x90}, host.client.incoming.get(0).bytes());
        host.client.tick();
        class_332 hud = host.client.drawHud();
        assertEquals("ANTIGRAVITY 20.0s", hud.texts.get(0).text());
        // At full charge the third fill runs from x 12 to 84; with nothing left only two fills are
        // drawn, as the rocket tests show.
        assertEquals(new class_332.Fill(12, 216, 84, 221, 0xFFB000FF), hud.fills.get(2));

        takeOff();
        // A nonzero fall distance, which flight must reset to zero.
        host.player.field_6017 = 4.0;
        // Ten ticks at twenty a second take 0.5s, so 20.0s becomes 19.5s.
        host.tick(10);
        assertEquals("ANTIGRAVITY 19.5s", host.hudText());
        assertEquals(0.0, host.player.field_6017);
        assertTrue(host.server.world().particles.stream().anyMatch(p -> p.type().equals(class_2398.field_11214)));
        assertTrue(host.client.field_1687.sounds.contains(class_3417.field_15045));
    }

    @Test
    void theLastChargeEndsFlightAndTheGroundRechargesItAfterTheDelay() {
        host.equip(TerraBoots.ANTIGRAVITY_BOOTS);
        host.tick(1);
        takeOff();
        // The charge lasts 400 ticks: after 399, field_7479 is still set, and the 400th clears
        // both flags.
        host.tick(399);
        assertTrue(abilities.field_7479);
        host.tick(1);
        assertFalse(abilities.field_7479);
        assertFalse(abilities.field_7478);
        assertEquals("ANTIGRAVITY 0.0s", host.hudText());

        host.player.setOnGround(true);
        // Forty ground ticks add nothing; the 41st is the first to add charge and sets field_7478
        // again, and 199 more (200 in all) bring 0.0s back to 20.0s.
        host.tick(40);
        assertEquals("ANTIGRAVITY 0.0s", host.hudText());
        assertFalse(abilities.field_7478);
        host.tick(1);
        assertEquals("ANTIGRAVITY 0.1s", host.hudText());
        assertTrue(abilities.field_7478);
        host.tick(199);
        assertEquals("ANTIGRAVITY 20.0s", host.hudText());
    }

    @Test
    void takingTheBootsOffForcesFlightOffAndKeepsTheCharge() {
        host.equip(TerraBoots.ANTIGRAVITY_BOOTS);
        host.tick(1);
        takeOff();
        // 100 of the 400 ticks are spent here, so 15.0s is what comes back once the boots are worn
        // again.
        host.tick(100);
        host.equip(null);
        host.tick(1);
        assertFalse(abilities.field_7478);
        assertFalse(abilities.field_7479);
        assertNull(host.hudText());
        host.equip(TerraBoots.ANTIGRAVITY_BOOTS);
        host.tick(1);
        assertEquals("ANTIGRAVITY 15.0s", host.hudText());
    }

    @Test
    void creativeAndSpectatorPlayersAreLeftAlone() {
        // Host is built once per test, so the loop reuses one player and changes only its mode.
        for (class_1657.GameMode mode : new class_1657.GameMode[] {class_1657.GameMode.CREATIVE, class_1657.GameMode.SPECTATOR}) {
            host.player.setGameMode(mode);
            host.equip(null);
            host.tick(1);
            assertTrue(abilities.field_7478, mode.name());
            host.equip(TerraBoots.ANTIGRAVITY_BOOTS);
            // Only the server ticks before the checks, so any ability update or charge packet
            // would still be queued.
            host.server.tick();
            assertEquals(0, host.player.abilitiesSent());
            assertTrue(host.client.incoming.stream().noneMatch(p -> p.id().equals(AntigravityChargePayload.TYPE.id())));
            host.client.tick();
        }
    }

    /**
     * Puts the player in flight: off the ground, with field_7479 set directly.
     */
    private void takeOff() {
        host.player.setOnGround(false);
        abilities.field_7479 = true;
    }
}
