/*
 * Puts strange endermen near the player on the Host and follows them. The client reports one it
 * has looked at, and the server activates it for that player only after its own checks. An
 * activated one chases, hits, and vanishes from both worlds. Further tests cover the reports the
 * server refuses, the freeze while watched, the hop past a wall, and what the renderer shows.
 */
package me.zalnodex.terraboots;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import me.zalnodex.terraboots.client.renderer.StrangeEndermanRenderer;
import me.zalnodex.terraboots.entity.ModEntities;
import me.zalnodex.terraboots.entity.StrangeEnderman;
import me.zalnodex.terraboots.network.StrangeEndermanSeenPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_10016;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5619;
import org.junit.jupiter.api.Test;

class StrangeEndermanTest {
    private final Host host = new Host();

    StrangeEndermanTest() throws Exception {
        // The same view is restored at 460 before the chase; the tests use it as not looking at
        // the enderman.
        host.player.setLook(180.0f, 0.0f);
    }

    @Test
    void lookedAtForFourTicksItActivatesThenChasesHitsTwiceAndVanishes() {
        StrangeEnderman enderman = spawn(0.0, 10.0);
        // One tick with the enderman present before the player looks at it.
        host.tick(1);
        host.player.lookAt(enderman.method_5829().method_1005());
        // Three ticks of looking send nothing; the client tick that follows, the fourth, sends the
        // report.
        host.tick(3);
        assertTrue(host.player.incoming.isEmpty());
        host.client.tick();
        assertEquals(StrangeEndermanSeenPayload.TYPE.id(), host.player.incoming.get(0).id());
        // The body is just the entity id as a four-byte big-endian int.
        assertArrayEquals(ByteBuffer.allocate(4).putInt(enderman.method_5628()).array(), host.player.incoming.get(0).bytes());
        assertTrue(host.client.field_1687.sounds.contains(class_3417.field_26980));
        // The server activates it on the tick that takes the report, and the next client tick
        // shows the client copy, found by the same id, as activated.
        host.server.tick();
        assertTrue(enderman.isActivatedFor(host.player));
        host.client.tick();
        assertTrue(renderState((StrangeEnderman) host.client.field_1687.method_8469(enderman.method_5628())).field_53322);
        host.tick(20);
        // Twenty more ticks of looking send no second report.
        assertTrue(host.player.incoming.isEmpty(), "reported once");

        host.player.setLook(180.0f, 0.0f);
        // After the player looks away, 22 ticks pass without harm. The 23rd lands a hit of 7,
        // taking health from 20 to 13, and sets z velocity to -2.2.
        host.tick(22);
        assertEquals(20.0, host.player.getHealth());
        host.tick(1);
        assertEquals(13.0, host.player.getHealth());
        assertEquals(-2.2, host.player.method_18798().field_1350, 1.0E-9);
        // Fourteen ticks later a second hit leaves 6, and the enderman is gone from both the
        // server world and the client world.
        host.tick(14);
        assertEquals(6.0, host.player.getHealth());
        assertNull(host.server.world().method_8469(enderman.method_5628()));
        assertNull(host.client.field_1687.method_8469(enderman.method_5628()));
    }

    @Test
    void theServerRefusesReportsOfTheWrongTypeAnActivatedOneOrOneTooFarOrBehindAWall() {
        // A report naming the player rather than an enderman is ignored.
        report(host.player, host.player.method_5628());
        StrangeEnderman near = spawn(0.0, 10.0);
        report(host.player, near.method_5628());
        // A second player, made by server.join(null); its report on the enderman already activated
        // for host.player is refused.
        class_3222 other = host.server.join(null);
        report(other, near.method_5628());
        assertTrue(near.isActivatedFor(host.player));
        assertFalse(near.isActivatedFor(other));

        // At z 49 it is too far, and at x 10 the column at x 5 blocks the view, so neither report
        // activates anything.
        StrangeEnderman far = spawn(0.0, 49.0);
        StrangeEnderman walled = spawn(10.0, 0.0);
        wall(5, 0);
        report(host.player, far.method_5628());
        report(host.player, walled.method_5628());
        assertFalse(far.isActivated());
        assertFalse(walled.isActivated());
    }

    @Test
    void itFreezesWhileWatchedFromBeyondThreeBlocksOnly() {
        StrangeEnderman enderman = spawn(0.0, 10.0);
        host.player.lookAt(enderman.method_5829().method_1005());
        report(host.player, enderman.method_5628());
        // Watched after activation, its horizontal velocity is zeroed and z stays 10 over 30
        // ticks, while the -0.1 on y is kept.
        enderman.method_18800(0.3, -0.1, 0.3);
        host.tick(30);
        assertEquals(10.0, enderman.method_23321());
        assertEquals(0.0, enderman.method_18798().field_1352);
        assertEquals(-0.1, enderman.method_18798().field_1351);

        // At z 2.5, being watched no longer holds it: within three ticks it has hit once, taking
        // health from 20 to 13.
        enderman.setPosition(0.0, 0.0, 2.5);
        host.player.lookAt(enderman.method_5829().method_1005());
        host.tick(3);
        assertEquals(13.0, host.player.getHealth());
    }

    @Test
    void withNoProgressItHopsTowardThePlayerPastAWall() {
        // The player stands at z -10 behind a wall on z 0, seven blocks wide from x -3 to 3 and
        // four blocks high.
        host.player.setPosition(0.0, 0.0, -10.0);
        for (int x = -3; x <= 3; x++) {
            wall(x, 0);
        }
        StrangeEnderman enderman = spawn(0.0, 10.0);
        report(host.player, enderman.method_5628());
        // Activated twice, by report and directly, so the chase starts at once.
        enderman.activateFor(host.player);
        host.tick(40);
        // After 40 ticks it has stopped at z 1.375 against the wall. Within 60 more it is past the
        // wall, below z 0, and the server world has played class_3417.field_14879.
        assertEquals(1.375, enderman.method_23321(), 1.0E-9);
        host.tick(60);
        assertTrue(enderman.method_23321() < 0.0, "past the wall");
        assertTrue(host.server.world().sounds.contains(class_3417.field_14879));
    }

    @Test
    void theRendererShowsTheModTextureNoCarriedBlockAndAngerOnlyWhenActivated() {
        // A spawned enderman that has not been activated.
        StrangeEnderman enderman = spawn(0.0, 10.0);
        class_10016 state = renderState(enderman);
        assertFalse(state.field_53322);
        assertNull(state.field_53323);
        StrangeEndermanRenderer renderer = (StrangeEndermanRenderer) class_5619.create(ModEntities.STRANGE_ENDERMAN);
        assertEquals(TerraBoots.id("textures/entity/strange_enderman.png"), renderer.method_3885(state));
    }

    /**
     * Creates the entity, places it at (x, 0, z) and returns what the world's spawn gives back.
     */
    private StrangeEnderman spawn(double x, double z) {
        StrangeEnderman enderman = ModEntities.STRANGE_ENDERMAN.create(host.server.world());
        enderman.setPosition(x, 0.0, z);
        return host.server.world().spawn(enderman);
    }

    /**
     * A column of four solid blocks, y 0 to 3, at (x, z).
     */
    private void wall(int x, int z) {
        for (int y = 0; y <= 3; y++) {
            host.server.world().addSolidBlock(new class_2338(x, y, z));
        }
    }

    /**
     * Queues the report on that player and runs one server tick, which handles it.
     */
    private void report(class_3222 player, int entityId) {
        player.incoming.add(PayloadTypeRegistry.playC2S().encode(new StrangeEndermanSeenPayload(entityId)));
        host.server.tick();
    }

    /**
     * Seeds field_53323 with a value, so a null after method_62355 shows that the renderer cleared
     * it.
     */
    private static class_10016 renderState(StrangeEnderman enderman) {
        StrangeEndermanRenderer renderer = (StrangeEndermanRenderer) class_5619.create(ModEntities.STRANGE_ENDERMAN);
        class_10016 state = renderer.method_55269();
        state.field_53323 = "carried block";
        renderer.method_62355(enderman, state, 0.0f);
        return state;
    }
}
