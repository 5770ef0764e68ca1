/*
 * Client-side setup for the boots and the strange enderman. It binds the entity renderer and
 * stores rocket fuel and antigravity charge values pushed by the server in static fields. An
 * end-of-tick handler and two HUD bars read those fields. The tick handler first scans for strange
 * endermen the player is looking at and reports each one once. It then drives looping boot sounds
 * and, for rocket boots, sends a thrust packet on each tick that jump is held in the air after
 * being released once. All state is static and shared by the tick handler, the receivers and the
 * HUD callbacks.
 */
package me.zalnodex.terraboots.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import me.zalnodex.terraboots.TerraBoots;
import me.zalnodex.terraboots.client.renderer.StrangeEndermanRenderer;
import me.zalnodex.terraboots.entity.ModEntities;
import me.zalnodex.terraboots.entity.StrangeEnderman;
import me.zalnodex.terraboots.network.AntigravityChargePayload;
import me.zalnodex.terraboots.network.RocketFuelPayload;
import me.zalnodex.terraboots.network.RocketThrustPayload;
import me.zalnodex.terraboots.network.StrangeEndermanSeenPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5619;
import net.minecraft.class_746;

public class TerraBootsClient implements ClientModInitializer {
    /**
     * Becomes true only while airborne in rocket boots with jump not held. It is cleared on the
     * ground, in other boots or with no player, so the jump that lifts off never thrusts by
     * itself.
     */
    private static boolean jumpReleasedAfterTakeoff = false;
    /**
     * Fuel and charge mirror the last server packet. The max values start from the TerraBoots
     * constants until a packet replaces them.
     */
    private static int rocketFuel = 0;
    private static int rocketMaxFuel = TerraBoots.ROCKET_FUEL_MAX_TICKS;
    private static int antigravityCharge = 0;
    private static int antigravityMaxCharge = TerraBoots.ANTIGRAVITY_MAX_TICKS;
    /**
     * Consecutive ticks each sound loop has run. Resetting to 0 whenever the loop stops restarts
     * its schedule from the first tick.
     */
    private static int rocketSoundTicks = 0;
    private static int antigravitySoundTicks = 0;
    /**
     * Entity id mapped to the number of consecutive ticks the player has looked at that strange
     * enderman.
     */
    private static final Map<Integer, Integer> strangeEndermanSeenTicks = new HashMap<>();
    /**
     * Ids already reported to the server. They are skipped until the level no longer resolves the
     * id.
     */
    private static final Set<Integer> strangeEndermanReported = new HashSet<>();

    @Override
    public void onInitializeClient() {
        class_5619.method_32173(ModEntities.STRANGE_ENDERMAN, StrangeEndermanRenderer::new);

        // Each receiver overwrites both the value and its max, so the HUD ratio always uses a
        // matching pair from one packet.
        ClientPlayNetworking.registerGlobalReceiver(RocketFuelPayload.TYPE, (payload, context) -> {
            rocketFuel = payload.fuel();
            rocketMaxFuel = payload.maxFuel();
        });

        ClientPlayNetworking.registerGlobalReceiver(AntigravityChargePayload.TYPE, (payload, context) -> {
            antigravityCharge = payload.charge();
            antigravityMaxCharge = payload.maxCharge();
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no local player, the jump and sound state reset, so a later session starts with
            // thrust disarmed.
            if (client.field_1724 == null) {
                jumpReleasedAfterTakeoff = false;
                rocketSoundTicks = 0;
                antigravitySoundTicks = 0;
                return;
            }

            // Runs before any boots check, so enderman detection happens whatever is worn.
            handleStrangeEndermanVision(client);

            class_1799 boots = client.field_1724.method_6118(class_1304.field_6166);
            // The antigravity loop needs both the antigravity boots and the player's abilities
            // flag field_7479. Otherwise its counter drops to 0.
            if (boots.method_7909() == TerraBoots.ANTIGRAVITY_BOOTS && client.field_1724.method_31549().field_7479) {
                playAntigravitySound(client);
            } else {
                antigravitySoundTicks = 0;
            }

            // Each early return below also zeroes rocketSoundTicks, so the rocket sound stops the
            // moment thrust conditions fail.
            if (boots.method_7909() != TerraBoots.ROCKET_BOOTS) {
                jumpReleasedAfterTakeoff = false;
                rocketSoundTicks = 0;
                return;
            }

            if (client.field_1724.method_24828()) {
                jumpReleasedAfterTakeoff = false;
                rocketSoundTicks = 0;
                return;
            }

            // Jump not held while airborne arms thrust for the next press.
            if (!client.field_1690.field_1903.method_1434()) {
                jumpReleasedAfterTakeoff = true;
                rocketSoundTicks = 0;
                return;
            }

            // Thrust only once jump has been released after takeoff and pressed again in the air
            if (!jumpReleasedAfterTakeoff) {
                rocketSoundTicks = 0;
                return;
            }

            // The local fuel copy only gates the sound. The thrust packet below is sent either
            // way, leaving the server to decide whether fuel allows it.
            if (rocketFuel > 0) {
                playRocketSound(client);
            } else {
                rocketSoundTicks = 0;
            }

            // Skips sending when the server has not registered the thrust channel.
            if (!ClientPlayNetworking.canSend(RocketThrustPayload.TYPE)) {
                return;
            }

            // One packet goes out on every tick that passes the checks above, so holding jump
            // sends a steady stream of packets.
            ClientPlayNetworking.send(new RocketThrustPayload());
        });

        HudElementRegistry.addLast(
                TerraBoots.id("rocket_fuel_hud"),
                (graphics, deltaTracker) -> {
                    class_310 client = class_310.method_1551();
                    if (client.field_1724 == null) {
                        return;
                    }

                    class_1799 boots = client.field_1724.method_6118(class_1304.field_6166);
                    if (boots.method_7909() != TerraBoots.ROCKET_BOOTS) {
                        return;
                    }

                    // The label sits 10 above the bar, and the bar's top edge sits 24 below the
                    // graphics height value.
                    int barWidth = 72;
                    int barHeight = 5;
                    int barX = 12;
                    int barY = graphics.method_51443() - 24;

                    // A zero max leaves the ratio at 0 to avoid dividing by zero. The clamp covers
                    // fuel above max or below 0. Example: fuel 30 of 120 gives 0.25, and round(72
                    // × 0.25) fills 18 of the 72 pixels.
                    float fuelRatio = 0.0f;
                    if (rocketMaxFuel > 0) {
                        fuelRatio = (float) rocketFuel / rocketMaxFuel;
                    }
                    fuelRatio = Math.max(0.0f, Math.min(1.0f, fuelRatio));
                    int filledWidth = Math.round(barWidth * fuelRatio);

                    // Converts ticks at 20 per second: 30 ticks shows "FUEL 1.5s". Locale.US keeps
                    // a dot as the decimal separator.
                    double seconds = rocketFuel / 20.0d;
                    String fuelText = String.format(Locale.US, "FUEL %.1fs", seconds);
                    graphics.method_51433(client.field_1772, fuelText, barX, barY - 10, 0xFF55FF55, true);

                    // The border rectangle is drawn 1 larger on every side before the background.
                    // The fill is drawn last, and only when it has width.
                    graphics.method_25294(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xCC000000);
                    graphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF202020);
                    if (filledWidth > 0) {
                        graphics.method_25294(barX, barY, barX + filledWidth, barY + barHeight, 0xFF32CD32);
                    }
                }
        );

        // Uses the same position as the fuel bar. Only one bar shows because the worn boots cannot
        // match both items.
        HudElementRegistry.addLast(
                TerraBoots.id("antigravity_charge_hud"),
                (graphics, deltaTracker) -> {
                    class_310 client = class_310.method_1551();
                    if (client.field_1724 == null) {
                        return;
                    }

                    class_1799 boots = client.field_1724.method_6118(class_1304.field_6166);
                    if (boots.method_7909() != TerraBoots.ANTIGRAVITY_BOOTS) {
                        return;
                    }

                    int barWidth = 72;
                    int barHeight = 5;
                    int barX = 12;
                    int barY = graphics.method_51443() - 24;

                    float chargeRatio = 0.0f;
                    if (antigravityMaxCharge > 0) {
                        chargeRatio = (float) antigravityCharge / antigravityMaxCharge;
                    }
                    chargeRatio = Math.max(0.0f, Math.min(1.0f, chargeRatio));
                    // Example: charge 50 of 200 gives 0.25, which fills 18 pixels and shows
                    // "ANTIGRAVITY 2.5s".
                    int filledWidth = Math.round(barWidth * chargeRatio);

                    double seconds = antigravityCharge / 20.0d;
                    String chargeText = String.format(Locale.US, "ANTIGRAVITY %.1fs", seconds);
                    graphics.method_51433(client.field_1772, chargeText, barX, barY - 10, 0xFFD050FF, true);

                    graphics.method_25294(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xCC000000);
                    graphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF202020);
                    if (filledWidth > 0) {
                        graphics.method_25294(barX, barY, barX + filledWidth, barY + barHeight, 0xFFB000FF);
                    }
                }
        );
    }

    private static void handleStrangeEndermanVision(class_310 client) {
        // Without a player or level, both tracking collections are emptied so no stale counts
        // carry over.
        if (client.field_1724 == null || client.field_1687 == null) {
            strangeEndermanSeenTicks.clear();
            strangeEndermanReported.clear();
            return;
        }

        class_746 player = client.field_1724;
        // The search box is the player's bounding box grown by 48 in every direction. Only alive
        // strange endermen are kept.
        class_238 searchArea = player.method_5829().method_1014(48.0d);
        List<StrangeEnderman> strangeEndermen = client.field_1687.method_8390(
                StrangeEnderman.class,
                searchArea,
                entity -> entity.method_5805()
        );

        Set<Integer> visibleThisTick = new HashSet<>();
        for (StrangeEnderman strangeEnderman : strangeEndermen) {
            int entityId = strangeEnderman.method_5628();
            if (strangeEndermanReported.contains(entityId)) {
                continue;
            }

            class_243 eyePosition = player.method_33571();
            class_243 targetPosition = strangeEnderman.method_5829().method_1005();
            class_243 directionToEnderman = targetPosition.method_1020(eyePosition);
            // A near-zero offset cannot be normalised, so an enderman at the eye position is
            // skipped.
            if (directionToEnderman.method_1027() <= 0.001d) {
                continue;
            }

            // The method_6057 check must pass before the angle test.
            if (!player.method_6057(strangeEnderman)) {
                continue;
            }

            directionToEnderman = directionToEnderman.method_1029();
            class_243 lookDirection = player.method_5720().method_1029();
            double dot = lookDirection.method_1026(directionToEnderman);
            // A dot product of at least 0.60 keeps targets within about 53 degrees of the look
            // direction.
            if (dot < 0.60d) {
                continue;
            }

            // Report to the server once it has been looked at for 4 consecutive ticks
            visibleThisTick.add(entityId);
            // Counting starts at 1 on the first tick in view, so the packet goes out on the fourth
            // consecutive tick.
            int seenTicks = strangeEndermanSeenTicks.getOrDefault(entityId, 0) + 1;
            strangeEndermanSeenTicks.put(entityId, seenTicks);

            // If the channel cannot send yet, the count keeps growing and the send is retried on
            // each later tick while still in view.
            if (seenTicks < 4 || !ClientPlayNetworking.canSend(StrangeEndermanSeenPayload.TYPE)) {
                continue;
            }

            ClientPlayNetworking.send(new StrangeEndermanSeenPayload(entityId));
            // Marking the id as reported stops repeat packets. The sound plays locally at the
            // moment of the report.
            strangeEndermanReported.add(entityId);
            player.method_5783(class_3417.field_26980, 0.65f, 1.55f);
        }

        // Any id not in view this tick loses its count, so a glance away restarts the four-tick
        // run. Reported ids keep their entry.
        strangeEndermanSeenTicks.keySet().removeIf(id -> !visibleThisTick.contains(id) && !strangeEndermanReported.contains(id));
        // A reported id is forgotten only once the level lookup for it returns null.
        strangeEndermanReported.removeIf(id -> client.field_1687.method_8469(id) == null);
    }

    private static void playRocketSound(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }

        // The counter is incremented before the checks, so the first sound plays on tick 4 and the
        // second on tick 12. On tick 12 both sounds play.
        rocketSoundTicks++;

        if (rocketSoundTicks % 4 == 0) {
            client.field_1724.method_5783(class_3417.field_14734, 0.52f, 1.35f);
        }
        if (rocketSoundTicks % 12 == 0) {
            client.field_1724.method_5783(class_3417.field_15013, 0.30f, 1.60f);
        }
    }

    private static void playAntigravitySound(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }

        antigravitySoundTicks++;
        // The first sound plays on tick 1 and then on ticks 60, 120 and so on. The second sound
        // joins every 120 ticks.
        if (antigravitySoundTicks == 1 || antigravitySoundTicks % 60 == 0) {
            client.field_1724.method_5783(class_3417.field_15045, 0.22f, 0.55f);
        }
        if (antigravitySoundTicks % 120 == 0) {
            client.field_1724.method_5783(class_3417.field_43154, 0.18f, 0.65f);
        }
    }
}
