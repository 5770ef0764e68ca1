package me.zalnodex.terraboots;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The mod loaded as the Fabric Loader does, on a new server with a client and one player on the ground. */
final class Host {
    final MinecraftServer server = new MinecraftServer();
    final class_310 client = class_310.start(server);
    final class_3222 player;

    Host() throws Exception {
        FabricLoader.launch();
        player = client.join();
        player.setOnGround(true);
    }

    void equip(class_1792 boots) {
        player.equipStack(class_1304.field_6166, boots == null ? class_1799.EMPTY : new class_1799(boots));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }

    String hudText() {
        var texts = client.drawHud().texts;
        return texts.isEmpty() ? null : texts.get(0).text();
    }
}
