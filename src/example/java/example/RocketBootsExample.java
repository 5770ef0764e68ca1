package example;

import java.util.Locale;

import me.zalnodex.terraboots.TerraBoots;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Loads the mod as the Fabric Loader does, then flies one player in rocket boots on the host
 * stand-in: on the ground until the fuel is full, off the ground at tick 80 with jump pressed, jump
 * released at 81 and held from 82, then thrust until the fuel is spent and a glide after it.
 */
public final class RocketBootsExample {
    public static void main(String[] args) throws Exception {
        FabricLoader.launch();

        MinecraftServer server = new MinecraftServer();
        class_310 client = class_310.start(server);
        class_3222 player = client.join();
        player.equipStack(class_1304.field_6166, new class_1799(TerraBoots.ROCKET_BOOTS));
        player.setOnGround(true);
        class_310.KeyBinding jump = client.field_1690.field_1903;

        for (int tick = 1; tick <= 160; tick++) {
            player.setOnGround(tick < 80);
            jump.setPressed(tick == 80 || tick >= 82);
            if (!player.method_24828()) {
                // The host's gravity between ticks, which this stand-in leaves to its caller.
                class_243 velocity = player.method_18798();
                player.method_18800(velocity.field_1352, velocity.field_1351 - 0.08, velocity.field_1350);
            }
            server.tick();
            client.tick();
            if (tick % 10 == 0) {
                class_332 hud = client.drawHud();
                String text = hud.texts.isEmpty() ? "-" : hud.texts.get(0).text();
                System.out.printf(Locale.US, "tick %3d  %-10s  jump %-5s  velocity %s%n",
                        tick, text, jump.method_1434(), player.method_18798());
            }
        }
    }
}
