/*
 * Defines a hostile mob that stays idle until activateFor binds it to one player. Then, on the
 * server only, it stalks that player. It freezes while watched from beyond 3 blocks and paths
 * toward them otherwise. It hops a short teleport when its progress stalls, and it vanishes in
 * particles after its second successful hit. The activated flag is synced entity data that the
 * renderer reads. The target UUID, cooldowns and stuck counters are plain fields used on the
 * server side.
 */
package me.zalnodex.terraboots.entity;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5534;

public class StrangeEnderman extends class_1588 {
    /**
     * The synced boolean starts false, as defined in method_5693.
     */
    private static final class_2940<Boolean> DATA_ACTIVATED =
            class_2945.method_12791(StrangeEnderman.class, class_2943.field_13323);

    private UUID activatedPlayerUuid = null;
    /**
     * The hit count reaches 2 before removal. attackCooldown holds 14 ticks between hits.
     */
    private int successfulHits = 0;
    private int attackCooldown = 0;
    /**
     * stuckTicks grows by 20 per failed progress check. progressCheckTicks counts up to 20 between
     * checks. A lastProgressDistance of -1 means no baseline has been taken yet.
     */
    private int stuckTicks = 0;
    private int progressCheckTicks = 0;
    private double lastProgressDistance = -1.0d;
    private int teleportCooldown = 0;

    public StrangeEnderman(class_1299<? extends StrangeEnderman> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_ACTIVATED, false);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 13.0d)
                .method_26868(class_5134.field_23719, 0.30d)
                .method_26868(class_5134.field_23721, 7.0d)
                .method_26868(class_5134.field_23722, 2.0d)
                .method_26868(class_5134.field_23717, 48.0d);
    }

    public void activateFor(class_3222 player) {
        // The first activation wins. Later calls return early, so the bound player never changes.
        if (this.isActivated()) {
            return;
        }
        this.field_6011.method_12778(DATA_ACTIVATED, true);
        this.activatedPlayerUuid = player.method_5667();
    }

    public boolean isActivated() {
        return this.field_6011.method_12789(DATA_ACTIVATED);
    }

    public boolean isActivatedFor(class_3222 player) {
        return this.isActivated() && this.activatedPlayerUuid != null && this.activatedPlayerUuid.equals(player.method_5667());
    }

    public UUID getActivatedPlayerUuid() {
        return activatedPlayerUuid;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // The client side stops after super, so all chasing logic runs only on the server.
        if (this.method_73183().method_8608()) {
            return;
        }

        // An unactivated mob stops its navigation every tick and holds no progress state.
        if (!this.isActivated() || this.activatedPlayerUuid == null) {
            this.method_5942().method_6340();
            this.resetStuckTracking();
            return;
        }

        if (!(this.method_73183() instanceof class_3218 serverLevel)) {
            return;
        }

        // While method_5721 is true, the mob drops the chase and looks for an escape target
        // instead.
        if (this.method_5721()) {
            this.resetStuckTracking();
            this.tryEscapeWaterOrRain();
            return;
        }

        // The player is looked up by UUID each tick. If they are offline or dead, the mob stands
        // still but stays bound to them.
        class_3222 player = serverLevel.method_8503().method_3760().method_14602(this.activatedPlayerUuid);
        if (player == null || !player.method_5805()) {
            this.method_5942().method_6340();
            this.resetStuckTracking();
            return;
        }

        // Cooldowns count down only on ticks that reach this point, so they pause while the mob is
        // idle, escaping or without its player.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }
        if (this.teleportCooldown > 0) {
            this.teleportCooldown--;
        }

        // Freeze in place while the player is watching, unless already close
        double distanceSquared = this.method_5858(player);
        // Within 3 blocks (squared distance at most 9) being watched no longer freezes it, so it
        // can close in and attack.
        boolean tooClose = distanceSquared <= (3.0d * 3.0d);
        if (!tooClose && this.isPlayerLookingAtMe(player)) {
            this.method_5942().method_6340();
            class_243 movement = this.method_18798();
            // Horizontal velocity is zeroed but vertical velocity is kept, so a frozen mob still
            // falls.
            this.method_18800(0.0d, movement.field_1351, 0.0d);
            this.resetStuckTracking();
            // The stuck counters reset and the baseline is set to the current distance. Time spent
            // frozen is therefore never counted as lack of progress.
            this.lastProgressDistance = Math.sqrt(distanceSquared);
            return;
        }

        // The mob paths toward the player at speed 1.25. Whether a path started feeds the stuck
        // check.
        boolean pathStarted = this.method_5942().method_6335(player, 1.25d);
        this.handleStuckTeleport(serverLevel, player, distanceSquared, pathStarted);

        // Attacks need a squared distance of at most 4 (2 blocks) and an expired cooldown.
        if (distanceSquared <= (2.0d * 2.0d) && this.attackCooldown <= 0) {
            boolean hit = this.method_6121(serverLevel, player);
            if (hit) {
                this.successfulHits++;
                this.attackCooldown = 14;

                // The knockback uses strength 2.2, directed by the X and Z offset from the player
                // to this mob.
                player.method_6005(2.2d, this.method_23317() - player.method_23317(), this.method_23321() - player.method_23321());

                // On the second hit, the particle bursts (450 and 200) and the sound are spawned
                // before method_31472 is called, so they appear at the mob's final position.
                if (this.successfulHits >= 2) {
                    serverLevel.method_65096(class_2398.field_11214, this.method_23317(), this.method_23318() + 1.4d, this.method_23321(), 450, 0.55d, 1.2d, 0.55d, 0.12d);
                    serverLevel.method_65096(class_2398.field_23190, this.method_23317(), this.method_23318() + 1.4d, this.method_23321(), 200, 0.40d, 1.0d, 0.40d, 0.08d);
                    this.method_5783(class_3417.field_14797, 0.65f, 0.95f);
                    this.method_31472();
                }
            }
        }
    }

    private boolean isPlayerLookingAtMe(class_3222 player) {
        // This uses the same 0.60 dot-product cone as the client detector. If the player's eyes
        // are at the mob's centre, it counts as looking.
        if (!player.method_6057(this)) {
            return false;
        }

        class_243 playerEyes = player.method_33571();
        class_243 targetPosition = this.method_5829().method_1005();
        class_243 directionToMe = targetPosition.method_1020(playerEyes);
        if (directionToMe.method_1027() <= 0.001d) {
            return true;
        }

        directionToMe = directionToMe.method_1029();
        class_243 playerLook = player.method_5720().method_1029();
        double dot = playerLook.method_1026(directionToMe);
        return dot >= 0.60d;
    }

    public boolean method_29503() {
        return true;
    }

    private void tryEscapeWaterOrRain() {
        if (!this.method_5721()) {
            return;
        }

        // Asks class_5534 for a position with arguments 10 and 5. If none is found, nothing
        // happens this tick.
        class_243 escapePosition = class_5534.method_31527(this, 10, 5);
        if (escapePosition == null) {
            return;
        }

        this.method_5942().method_6337(escapePosition.field_1352, escapePosition.field_1351, escapePosition.field_1350, 1.5d);
    }

    private void handleStuckTeleport(class_3218 serverLevel, class_3222 player, double distanceSquared, boolean pathStarted) {
        // Within 3 blocks all tracking is cleared. During the teleport cooldown, checks are
        // skipped without advancing the counter.
        if (distanceSquared <= (3.0d * 3.0d)) {
            this.resetStuckTracking();
            return;
        }

        if (this.teleportCooldown > 0) {
            return;
        }

        // Check progress once per second
        this.progressCheckTicks++;
        if (this.progressCheckTicks < 20) {
            return;
        }
        this.progressCheckTicks = 0;

        double currentDistance = Math.sqrt(distanceSquared);
        // The first check only records a baseline. It still adds 20 stuck ticks if no path started
        // or navigation reports done.
        if (this.lastProgressDistance < 0.0d) {
            this.lastProgressDistance = currentDistance;
            if (!pathStarted || this.method_5942().method_6357()) {
                this.stuckTicks += 20;
            }
            return;
        }

        double progress = this.lastProgressDistance - currentDistance;
        // Each failing check adds 20. Two in a row reach 40 and trigger a hop. Example: distance
        // 12 to 11.5 gives progress 0.5 < 0.75 (+20). Then 11.5 to 11.4 adds another 20, reaching
        // 40, so a hop is tried.
        if (!pathStarted || this.method_5942().method_6357() || progress < 0.75d) {
            this.stuckTicks += 20;
        } else {
            this.stuckTicks = 0;
        }

        this.lastProgressDistance = currentDistance;

        if (this.stuckTicks < 40) {
            return;
        }

        boolean teleported = this.tryShortTeleportTowards(serverLevel, player);
        if (teleported) {
            this.teleportCooldown = 30;
            this.method_5942().method_6340();
        }

        // Tracking resets whether or not the hop succeeded. A fresh baseline is then taken from
        // the real distance.
        this.resetStuckTracking();
        this.lastProgressDistance = this.method_5739(player);
    }

    private boolean tryShortTeleportTowards(class_3218 serverLevel, class_3222 player) {
        // Candidates are tried farthest first, 8 down to 2 blocks horizontally toward the player.
        // Vertical offsets alternate 0, +1, -1 out to ±6. The first candidate that passes every
        // check wins. If the player is straight above or below, only vertical moves at horizontal
        // distance 0 are tried.
        class_243 start = this.method_73189();
        class_243 horizontalDirection = new class_243(player.method_23317() - this.method_23317(), 0.0d, player.method_23321() - this.method_23321());
        boolean hasHorizontalDirection = horizontalDirection.method_1027() > 0.001d;
        if (hasHorizontalDirection) {
            horizontalDirection = horizontalDirection.method_1029();
        }

        double[] horizontalDistances = hasHorizontalDirection ? new double[] {8.0d, 7.0d, 6.0d, 5.0d, 4.0d, 3.0d, 2.0d} : new double[] {0.0d};
        double[] verticalOffsets = new double[] {0.0d, 1.0d, -1.0d, 2.0d, -2.0d, 3.0d, -3.0d, 4.0d, -4.0d, 5.0d, -5.0d, 6.0d, -6.0d};

        for (double horizontalDistance : horizontalDistances) {
            double targetX = this.method_23317() + (horizontalDirection.field_1352 * horizontalDistance);
            double targetZ = this.method_23321() + (horizontalDirection.field_1350 * horizontalDistance);

            for (double verticalOffset : verticalOffsets) {
                double targetY = this.method_23318() + verticalOffset;

                class_243 targetPosition = new class_243(targetX, targetY, targetZ);
                // Candidates more than 8.01 from the start are dropped. At 8 blocks only offset 0
                // survives. At 7, offsets up to ±3 survive, because 4 gives about 8.06. At 6,
                // offsets up to ±5 survive.
                if (start.method_1022(targetPosition) > 8.01d) {
                    continue;
                }

                double moveX = targetX - this.method_23317();
                double moveY = targetY - this.method_23318();
                double moveZ = targetZ - this.method_23321();
                // The bounding box is shifted by the candidate offset and must pass method_8587.
                // The block position must then be accepted by navigation's method_6333.
                class_238 targetBox = this.method_5829().method_989(moveX, moveY, moveZ);
                if (!serverLevel.method_8587(this, targetBox)) {
                    continue;
                }

                class_2338 destination = class_2338.method_49637(targetX, targetY, targetZ);
                if (!this.method_5942().method_6333(destination)) {
                    continue;
                }

                // Particles appear at the old spot, the mob moves and its velocity is zeroed, then
                // particles and a sound mark the new spot.
                serverLevel.method_65096(class_2398.field_11214, this.method_23317(), this.method_23318() + 1.4d, this.method_23321(), 18, 0.35d, 0.9d, 0.35d, 0.08d);
                this.method_5859(targetX, targetY, targetZ);
                this.method_18799(class_243.field_1353);
                serverLevel.method_65096(class_2398.field_23190, this.method_23317(), this.method_23318() + 1.4d, this.method_23321(), 18, 0.35d, 0.9d, 0.35d, 0.08d);
                this.method_5783(class_3417.field_14879, 0.35f, 1.15f);
                return true;
            }
        }

        return false;
    }

    private void resetStuckTracking() {
        this.stuckTicks = 0;
        this.progressCheckTicks = 0;
        // A value of -1 tells the next progress check to take a fresh baseline instead of
        // measuring progress.
        this.lastProgressDistance = -1.0d;
    }
}
