/*
 * Renders the strange enderman with a model and render state class from the base game. It swaps in
 * the mod's own texture and copies the entity's activated flag into the render state every time
 * the state is extracted.
 */
package me.zalnodex.terraboots.client.renderer;

import me.zalnodex.terraboots.TerraBoots;
import me.zalnodex.terraboots.entity.StrangeEnderman;

import net.minecraft.class_10016;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_566;
import net.minecraft.class_927;

public class StrangeEndermanRenderer extends class_927<StrangeEnderman, class_10016, class_566<class_10016>> {
    private static final class_2960 TEXTURE = TerraBoots.id("textures/entity/strange_enderman.png");

    public StrangeEndermanRenderer(class_5617.class_5618 context) {
        // The 0.5f is the shadow radius passed to the parent renderer.
        super(context, new class_566<>(context.method_32167(class_5602.field_27560)), 0.5f);
    }

    @Override
    public class_2960 method_3885(class_10016 state) {
        return TEXTURE;
    }

    @Override
    public class_10016 method_55269() {
        return new class_10016();
    }

    @Override
    public void method_62355(StrangeEnderman entity, class_10016 state, float partialTick) {
        super.method_62355(entity, state, partialTick);
        // These run after the parent fills the state, so they override whatever it set.
        // field_53323 is always null, and field_53322 follows the synced activated flag.
        state.field_53323 = null;
        state.field_53322 = entity.isActivated();
    }
}
