// Stand-in for the host: the Fabric API's HUD elements, drawn in registration order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void addLast(class_2960 id, HudElement element) {
        if (ELEMENTS.putIfAbsent(id, element) != null) {
            throw new IllegalArgumentException("Duplicate HUD element " + id);
        }
    }

    public static List<class_2960> ids() {
        return List.copyOf(ELEMENTS.keySet());
    }

    public static List<HudElement> elements() {
        return List.copyOf(ELEMENTS.values());
    }

    public interface HudElement {
        /**
         * tickCounter is a plain Object here; Fabric passes a RenderTickCounter.
         */
        void render(class_332 graphics, Object tickCounter);
    }
}
