// Stand-in for the host: Minecraft's EquippableComponent and its builder.
package net.minecraft;

/**
 * Holds only the slot, asset id and damage-on-hurt flag, while the host's component also carries
 * sounds, model and other fields.
 */
public record class_10192(class_1304 slot, class_5321<class_10394> assetId, boolean damageOnHurt) {
    public static Builder method_64202(class_1304 slot) {
        return new Builder(slot);
    }

    public static final class Builder {
        private final class_1304 slot;
        private class_5321<class_10394> assetId;
        private boolean damageOnHurt = true;

        private Builder(class_1304 slot) {
            this.slot = slot;
        }

        public Builder method_64204(class_5321<class_10394> assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder method_64210(boolean damageOnHurt) {
            this.damageOnHurt = damageOnHurt;
            return this;
        }

        public class_10192 method_64203() {
            return new class_10192(slot, assetId, damageOnHurt);
        }
    }
}
