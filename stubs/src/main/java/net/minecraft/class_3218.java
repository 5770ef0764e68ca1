// Stand-in for the host: Minecraft's ServerWorld, which ticks its entities and records particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public record Particle(String type, double x, double y, double z, int count) {
    }

    private final MinecraftServer server;
    /** The particles spawned in this world, in order. */
    public final List<Particle> particles = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public void method_65096(String particle, double x, double y, double z, int count,
                             double deltaX, double deltaY, double deltaZ, double speed) {
        // Ignores the deltas and speed and only records the particle, where Minecraft sends it to
        // nearby players.
        particles.add(new Particle(particle, x, y, z, count));
    }

    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities.values())) {
            if (entities.containsKey(entity.method_5628())) {
                entity.method_5773();
            }
        }
    }
}
