// Stand-in for the host: Minecraft's World, with its entities and a set of solid blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public class class_1937 {
    private final boolean client;
    final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    Set<class_2338> solidBlocks = new HashSet<>();
    public final Random random = new Random();
    /** The sounds played in this world, in order. */
    public final List<String> sounds = new ArrayList<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (type.isInstance(entity) && box.intersects(entity.method_5829()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** True when no solid block overlaps the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.minX()); x < Math.ceil(box.maxX()); x++) {
            for (int y = (int) Math.floor(box.minY()); y < Math.ceil(box.maxY()); y++) {
                for (int z = (int) Math.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++) {
                    if (isSolid(new class_2338(x, y, z))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // The host's own calls, which the example and the tests make in its place.

    public <T extends class_1297> T spawn(T entity) {
        entities.put(entity.method_5628(), entity);
        return entity;
    }

    void remove(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    public void addSolidBlock(class_2338 pos) {
        solidBlocks.add(pos);
    }

    public boolean isSolid(class_2338 pos) {
        return solidBlocks.contains(pos);
    }
}
