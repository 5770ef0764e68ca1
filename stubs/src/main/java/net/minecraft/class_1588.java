// Stand-in for the host: Minecraft's MobEntity, PathAwareEntity and HostileEntity in one class.
package net.minecraft;

public class class_1588 extends class_1309 {
    private final EntityNavigation navigation = new EntityNavigation(this);

    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23721, 2.0);
    }

    /** No light is kept here, so every place whose block is not solid counts as dark. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_1937 world, class_2338 pos) {
        return !world.isSolid(pos);
    }

    public EntityNavigation method_5942() {
        return navigation;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        navigation.tick();
    }

    /** A hit takes this mob's attack damage off a living target. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        if (!(target instanceof class_1309 living) || !living.method_5805()) {
            return false;
        }
        living.damage(getAttributeValue(class_5134.field_23721));
        return true;
    }
}
