/*
 * Registers two boot items and, when the mod initializes, the network payload types and handlers
 * that drive them. A client thrust packet spends one unit of per-player rocket fuel to push the
 * player upward and along their flattened look direction. Once fuel is empty, the packet instead
 * only caps the fall speed, as a glide. An end-of-tick handler refills rocket fuel after an idle
 * delay, drains antigravity charge while field_7479 is set and refills it after a grounded delay,
 * then sends both values to each client that can receive them. All counters live in static maps
 * keyed by player UUID, shared between the tick handler and the packet receivers.
 */
package me.zalnodex.terraboots;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import me.zalnodex.terraboots.entity.ModEntities;
import me.zalnodex.terraboots.entity.StrangeEnderman;
import me.zalnodex.terraboots.network.AntigravityChargePayload;
import me.zalnodex.terraboots.network.RocketFuelPayload;
import me.zalnodex.terraboots.network.RocketThrustPayload;
import me.zalnodex.terraboots.network.StrangeEndermanSeenPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10191;
import net.minecraft.class_10192;
import net.minecraft.class_10394;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TerraBoots implements ModInitializer {
	public static final String MOD_ID = "terraboots";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * One unit is spent per accepted thrust packet. The same value is sent to clients as the bar
	 * maximum.
	 */
	public static final int ROCKET_FUEL_MAX_TICKS = 50;
	/**
	 * Refill starts only once the idle counter exceeds 20, so the first unit returns on the 21st
	 * tick after the last thrust packet. An empty tank then needs 50 more ticks to fill.
	 */
	private static final int ROCKET_RECHARGE_DELAY_TICKS = 20;
	private static final int ROCKET_RECHARGE_PER_TICK = 1;

	/**
	 * A missing fuel entry reads as 0, and both entries are removed whenever ROCKET_BOOTS are not
	 * worn, so freshly equipped rocket boots start empty.
	 */
	private static final Map<UUID, Integer> rocketFuel = new HashMap<>();
	private static final Map<UUID, Integer> rocketIdleTicks = new HashMap<>();

	/**
	 * Refill of 2 per tick starts after 40 grounded ticks, so an empty charge returns to 400 on
	 * the 241st grounded tick.
	 */
	public static final int ANTIGRAVITY_MAX_TICKS = 400;
	private static final int ANTIGRAVITY_RECHARGE_DELAY_TICKS = 40;
	private static final int ANTIGRAVITY_RECHARGE_PER_TICK = 2;

	/**
	 * Charge entries are never removed, so taking the boots off and putting them back on keeps the
	 * earlier charge. Only the ground counter is reset on removal.
	 */
	private static final Map<UUID, Integer> antigravityCharge = new HashMap<>();
	private static final Map<UUID, Integer> antigravityGroundTicks = new HashMap<>();

	/**
	 * Item keys sit under class_7924.field_41197 and are passed by register both to the settings
	 * and to the registry.
	 */
	public static final class_5321<class_1792> ROCKET_BOOTS_KEY =
			class_5321.method_29179(class_7924.field_41197, id("rocket_boots"));
	public static final class_5321<class_1792> ANTIGRAVITY_BOOTS_KEY =
			class_5321.method_29179(class_7924.field_41197, id("antigravity_boots"));

	/**
	 * Equipment keys share the item paths but are separate keys under class_10191.field_55214,
	 * handed to each boot's component builder.
	 */
	public static final class_5321<class_10394> ROCKET_BOOTS_EQUIPMENT =
			class_5321.method_29179(class_10191.field_55214, id("rocket_boots"));
	public static final class_5321<class_10394> ANTIGRAVITY_BOOTS_EQUIPMENT =
			class_5321.method_29179(class_10191.field_55214, id("antigravity_boots"));

	/**
	 * Built during static initialization. Both boots differ only in their equipment key, and the
	 * handlers compare the worn item against these instances with !=.
	 */
	public static final class_1792 ROCKET_BOOTS =
			register(
					ROCKET_BOOTS_KEY,
					class_1792::new,
					new class_1792.class_1793()
							.method_7889(1)
							.method_57349(
									class_9334.field_54196,
									class_10192.method_64202(class_1304.field_6166)
											.method_64204(ROCKET_BOOTS_EQUIPMENT)
											.method_64210(false)
											.method_64203()
							)
			);

	public static final class_1792 ANTIGRAVITY_BOOTS =
			register(
					ANTIGRAVITY_BOOTS_KEY,
					class_1792::new,
					new class_1792.class_1793()
							.method_7889(1)
							.method_57349(
									class_9334.field_54196,
									class_10192.method_64202(class_1304.field_6166)
											.method_64204(ANTIGRAVITY_BOOTS_EQUIPMENT)
											.method_64210(false)
											.method_64203()
							)
			);

	@Override
	public void onInitialize() {
		LOGGER.info("TerraBoots loaded successfully!");
		ModEntities.register();

		// Fabric needs a payload type registered before a receiver for it is added or it is sent.
		PayloadTypeRegistry.playC2S().register(RocketThrustPayload.TYPE, RocketThrustPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(StrangeEndermanSeenPayload.TYPE, StrangeEndermanSeenPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(StrangeEndermanSeenPayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();
			// The entity id comes from the client. A missing entity or any non-StrangeEnderman
			// fails the instanceof check and is dropped.
			class_1297 target = player.method_51469().method_8469(payload.entityId());
			if (!(target instanceof StrangeEnderman strangeEnderman)) {
				return;
			}
			// Reports for an enderman that isActivated already are ignored, so activateFor is not
			// repeated.
			if (strangeEnderman.isActivated()) {
				return;
			}
			// Ignore reports from farther than 48 blocks
			if (player.method_5858(strangeEnderman) > 48.0D * 48.0D) {
				return;
			}
			// Besides the 48-block check, which compares against 48 squared, method_6057 must pass
			// on the server before activation.
			if (!player.method_6057(strangeEnderman)) {
				return;
			}
			strangeEnderman.activateFor(player);
		});
		// Registered so the canSend and send calls in the tick handlers can reach clients.
		PayloadTypeRegistry.playS2C().register(RocketFuelPayload.TYPE, RocketFuelPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(AntigravityChargePayload.TYPE, AntigravityChargePayload.CODEC);

		// Each player in method_14571 is handled in turn, rockets first, so every tick can send
		// both a fuel and a charge payload per player.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				handleRocketBoots(player);
				handleAntigravityBoots(player);
			}
		});

		// Each packet counts as one tick of thrust. It is ignored unless ROCKET_BOOTS are worn and
		// method_24828 is false.
		ServerPlayNetworking.registerGlobalReceiver(RocketThrustPayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();
			class_1799 boots = player.method_6118(class_1304.field_6166);

			if (boots.method_7909() != ROCKET_BOOTS) {
				return;
			}

			if (player.method_24828()) {
				return;
			}

			UUID playerId = player.method_5667();
			// The idle counter resets even when fuel is 0, so holding thrust on an empty tank
			// keeps delaying the refill.
			rocketIdleTicks.put(playerId, 0);

			// Example: with 1 fuel, one packet drops it to 0 and applies thrust; the next packet
			// glides instead.
			int fuel = rocketFuel.getOrDefault(playerId, 0);

			if (fuel > 0) {
				fuel--;
				rocketFuel.put(playerId, fuel);
				applyRocketThrust(player);
			} else {
				applyGliding(player);
			}
		});

		LOGGER.info("TerraBoots mechanics registered!");
	}

	/**
	 * Counts ticks since the last thrust packet and adds 1 fuel per tick once the delay has
	 * passed, never above the maximum.
	 */
	private static void handleRocketBoots(class_3222 player) {
		UUID playerId = player.method_5667();
		class_1799 boots = player.method_6118(class_1304.field_6166);

		if (boots.method_7909() != ROCKET_BOOTS) {
			rocketFuel.remove(playerId);
			rocketIdleTicks.remove(playerId);
			return;
		}

		int idleTicks = rocketIdleTicks.getOrDefault(playerId, 0);
		idleTicks++;

		// Cap just past the delay so the counter never grows unbounded
		if (idleTicks > ROCKET_RECHARGE_DELAY_TICKS + 1) {
			idleTicks = ROCKET_RECHARGE_DELAY_TICKS + 1;
		}

		rocketIdleTicks.put(playerId, idleTicks);

		// Example: after a thrust packet sets idle to 0, ticks raise it to 21 on the 21st tick,
		// which exceeds 20 and adds the first unit.
		if (idleTicks > ROCKET_RECHARGE_DELAY_TICKS) {
			int currentFuel = rocketFuel.getOrDefault(playerId, 0);
			if (currentFuel < ROCKET_FUEL_MAX_TICKS) {
				currentFuel += ROCKET_RECHARGE_PER_TICK;
				if (currentFuel > ROCKET_FUEL_MAX_TICKS) {
					currentFuel = ROCKET_FUEL_MAX_TICKS;
				}
				rocketFuel.put(playerId, currentFuel);
			}
		}

		// Sent every tick, even when the value has not changed.
		int fuel = rocketFuel.getOrDefault(playerId, 0);

		if (ServerPlayNetworking.canSend(player, RocketFuelPayload.TYPE)) {
			ServerPlayNetworking.send(player, new RocketFuelPayload(fuel, ROCKET_FUEL_MAX_TICKS));
		}
	}

	/**
	 * Returns early when method_68878 or method_7325 holds, leaving the ability flags and all
	 * counters untouched.
	 */
	private static void handleAntigravityBoots(class_3222 player) {
		if (player.method_68878() || player.method_7325()) {
			return;
		}

		UUID playerId = player.method_5667();
		class_1799 boots = player.method_6118(class_1304.field_6166);
		var abilities = player.method_31549();

		// Without the boots, both flags are cleared. method_7355 is called only when one was set,
		// so it does not run every tick.
		if (boots.method_7909() != ANTIGRAVITY_BOOTS) {
			antigravityGroundTicks.put(playerId, 0);

			if (abilities.field_7478 || abilities.field_7479) {
				abilities.field_7479 = false;
				abilities.field_7478 = false;
				player.method_7355();
			}

			return;
		}

		// Seeds a missing entry to full, so the first equip starts at 400.
		antigravityCharge.putIfAbsent(playerId, ANTIGRAVITY_MAX_TICKS);
		int charge = antigravityCharge.get(playerId);

		// While charge remains, field_7478 is switched on. method_7355 follows every change of the
		// flags.
		if (charge > 0) {
			if (!abilities.field_7478) {
				abilities.field_7478 = true;
				player.method_7355();
			}

			// Flying drains one tick of charge
			if (abilities.field_7479) {
				charge--;
				if (charge < 0) {
					charge = 0;
				}

				antigravityCharge.put(playerId, charge);
				// Reset on every draining tick, as the rocket and glide paths also do.
				player.field_6017 = 0;
				spawnAntigravityEffects(player);

				// Spending the last unit clears both flags in the same tick.
				if (charge <= 0) {
					abilities.field_7479 = false;
					abilities.field_7478 = false;
					player.method_7355();
				}
			}
		} else {
			// At zero charge, both flags are forced off until the charge refills.
			if (abilities.field_7479 || abilities.field_7478) {
				abilities.field_7479 = false;
				abilities.field_7478 = false;
				player.method_7355();
			}
		}

		// Refill counts only ticks where method_24828 holds and field_7479 is off. Any other tick
		// sets the ground counter back to 0, so the 40-tick delay restarts.
		if (player.method_24828() && !abilities.field_7479) {
			int groundTicks = antigravityGroundTicks.getOrDefault(playerId, 0);
			groundTicks++;
			antigravityGroundTicks.put(playerId, groundTicks);

			if (groundTicks > ANTIGRAVITY_RECHARGE_DELAY_TICKS) {
				int currentCharge = antigravityCharge.getOrDefault(playerId, ANTIGRAVITY_MAX_TICKS);
				if (currentCharge < ANTIGRAVITY_MAX_TICKS) {
					currentCharge += ANTIGRAVITY_RECHARGE_PER_TICK;
					if (currentCharge > ANTIGRAVITY_MAX_TICKS) {
						currentCharge = ANTIGRAVITY_MAX_TICKS;
					}
					antigravityCharge.put(playerId, currentCharge);

					// After an emptied charge gains its first 2 units, field_7478 is turned back
					// on.
					if (currentCharge > 0 && !abilities.field_7478) {
						abilities.field_7478 = true;
						player.method_7355();
					}
				}
			}
		} else {
			antigravityGroundTicks.put(playerId, 0);
		}

		int currentCharge = antigravityCharge.getOrDefault(playerId, ANTIGRAVITY_MAX_TICKS);

		if (ServerPlayNetworking.canSend(player, AntigravityChargePayload.TYPE)) {
			ServerPlayNetworking.send(player, new AntigravityChargePayload(currentCharge, ANTIGRAVITY_MAX_TICKS));
		}
	}

	/**
	 * Adds 0.115 to vertical speed, capped at 0.55. Example: -0.3 becomes -0.185, and 0.5 becomes
	 * 0.55.
	 */
	private static void applyRocketThrust(class_3222 player) {
		class_243 movement = player.method_18798();
		class_243 look = player.method_5720();

		double verticalAcceleration = 0.115D;
		double maxVerticalSpeed = 0.55D;

		double horizontalAcceleration = 0.055D;
		double maxHorizontalSpeed = 0.95D;

		double newY = movement.field_1351 + verticalAcceleration;
		if (newY > maxVerticalSpeed) {
			newY = maxVerticalSpeed;
		}

		double lookX = look.field_1352;
		double lookZ = look.field_1350;

		// Flattening and normalising the look vector keeps the push at 0.055 whatever the pitch.
		// Near straight up or down, the length is 0.001 or less and the tiny raw components give
		// almost no push.
		double horizontalLookLength = Math.sqrt(lookX * lookX + lookZ * lookZ);
		if (horizontalLookLength > 0.001D) {
			lookX /= horizontalLookLength;
			lookZ /= horizontalLookLength;
		}

		double newX = movement.field_1352 + lookX * horizontalAcceleration;
		double newZ = movement.field_1350 + lookZ * horizontalAcceleration;

		double horizontalSpeed = Math.sqrt(newX * newX + newZ * newZ);
		// Scales both axes together to keep the direction. Example: 0.9 and 0.4 give about 0.985,
		// scale about 0.965, so the result is about 0.868 and 0.386.
		if (horizontalSpeed > maxHorizontalSpeed) {
			double scale = maxHorizontalSpeed / horizontalSpeed;
			newX *= scale;
			newZ *= scale;
		}

		player.method_18800(newX, newY, newZ);
		player.field_6037 = true;
		player.field_6017 = 0;

		spawnRocketEffects(player);
	}

	/**
	 * Gives no lift. Vertical speed below -0.18 is raised to -0.18, and any higher value,
	 * including rising, is kept. The horizontal push is 0.025, capped at 0.75.
	 */
	private static void applyGliding(class_3222 player) {
		class_243 movement = player.method_18798();
		class_243 look = player.method_5720();

		double maxFallSpeed = -0.18D;
		double glideAcceleration = 0.025D;
		double maxGlideHorizontalSpeed = 0.75D;

		double newY = movement.field_1351;

		if (newY < maxFallSpeed) {
			newY = maxFallSpeed;
		}

		double lookX = look.field_1352;
		double lookZ = look.field_1350;

		double horizontalLookLength = Math.sqrt(lookX * lookX + lookZ * lookZ);
		if (horizontalLookLength > 0.001D) {
			lookX /= horizontalLookLength;
			lookZ /= horizontalLookLength;
		}

		double newX = movement.field_1352 + lookX * glideAcceleration;
		double newZ = movement.field_1350 + lookZ * glideAcceleration;

		double horizontalSpeed = Math.sqrt(newX * newX + newZ * newZ);
		if (horizontalSpeed > maxGlideHorizontalSpeed) {
			double scale = maxGlideHorizontalSpeed / horizontalSpeed;
			newX *= scale;
			newZ *= scale;
		}

		player.method_18800(newX, newY, newZ);
		player.field_6037 = true;
		player.field_6017 = 0;

		spawnGlideEffects(player);
	}

	/**
	 * Gated on field_6012 modulo 4 and 12, so on every 12th value both sounds play together.
	 */
	private static void playRocketSounds(class_3222 player) {
		if (player.field_6012 % 4 == 0) {
			player.method_5783(
					class_3417.field_14734,
					0.65F,
					1.35F
			);
		}

		if (player.field_6012 % 12 == 0) {
			player.method_5783(
					class_3417.field_15013,
					0.38F,
					1.55F
			);
		}
	}

	/**
	 * Uses the same modulo scheme with periods 50 and 80, so both sounds coincide every 400.
	 */
	private static void playAntigravitySounds(class_3222 player) {
		if (player.field_6012 % 50 == 0) {
			player.method_5783(
					class_3417.field_14802,
					0.55F,
					0.75F
			);
		}

		if (player.field_6012 % 80 == 0) {
			player.method_5783(
					class_3417.field_43154,
					0.3F,
					0.7F
			);
		}
	}

	/**
	 * Only spawns particles when the world is a class_3218. Two jets sit at ±0.18 along the cosine
	 * and sine of the method_36454 angle in radians, with a wider third burst at the centre.
	 */
	private static void spawnRocketEffects(class_3222 player) {
		if (!(player.method_51469() instanceof class_3218 world)) {
			return;
		}

		double yaw = Math.toRadians(player.method_36454());

		double sideX = Math.cos(yaw) * 0.18D;
		double sideZ = Math.sin(yaw) * 0.18D;

		double x = player.method_23317();
		double y = player.method_23318() + 0.12D;
		double z = player.method_23321();

		world.method_65096(
				class_2398.field_11240,
				x + sideX,
				y,
				z + sideZ,
				2,
				0.025D,
				0.025D,
				0.025D,
				0.015D
		);

		world.method_65096(
				class_2398.field_11240,
				x - sideX,
				y,
				z - sideZ,
				2,
				0.025D,
				0.025D,
				0.025D,
				0.015D
		);

		world.method_65096(
				class_2398.field_11251,
				x,
				y + 0.05D,
				z,
				2,
				0.20D,
				0.04D,
				0.20D,
				0.015D
		);
	}

	private static void spawnGlideEffects(class_3222 player) {
		if (!(player.method_51469() instanceof class_3218 world)) {
			return;
		}

		// Skips odd values of field_6012, halving the particle rate while gliding.
		if (player.field_6012 % 2 != 0) {
			return;
		}

		world.method_65096(
				class_2398.field_11251,
				player.method_23317(),
				player.method_23318() + 0.12D,
				player.method_23321(),
				1,
				0.18D,
				0.03D,
				0.18D,
				0.005D
		);
	}

	/**
	 * Both bursts are centred 0.25 above the player position, on class_3218 worlds only.
	 */
	private static void spawnAntigravityEffects(class_3222 player) {
		if (!(player.method_51469() instanceof class_3218 world)) {
			return;
		}

		double x = player.method_23317();
		double y = player.method_23318() + 0.25D;
		double z = player.method_23321();

		world.method_65096(
				class_2398.field_11214,
				x,
				y,
				z,
				3,
				0.30D,
				0.20D,
				0.30D,
				0.035D
		);

		world.method_65096(
				class_2398.field_23190,
				x,
				y,
				z,
				1,
				0.25D,
				0.15D,
				0.25D,
				0.025D
		);
	}

	/**
	 * Attaches the key to the settings via method_63686 before the factory runs, then registers
	 * the item under the same key in class_7923.field_41178.
	 */
	private static class_1792 register(
			class_5321<class_1792> itemKey,
			Function<class_1792.class_1793, class_1792> itemFactory,
			class_1792.class_1793 settings
	) {
		class_1792 item = itemFactory.apply(settings.method_63686(itemKey));
		class_2378.method_39197(class_7923.field_41178, itemKey, item);
		return item;
	}

	/**
	 * Prefixes the path with MOD_ID, so "rocket_boots" is placed in the terraboots namespace.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
