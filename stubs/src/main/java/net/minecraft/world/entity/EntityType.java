// Stand-in for Minecraft's EntityType and its Builder: keeps the factory and the sizes it is given.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final int trackingRange;
    private final int updateInterval;

    private EntityType(Builder<T> builder) {
        this.factory = builder.factory;
        this.width = builder.width;
        this.height = builder.height;
        this.trackingRange = builder.trackingRange;
        this.updateInterval = builder.updateInterval;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    /** The id the type was registered under; null before registration. */
    public ResourceLocation getId() {
        return BuiltInRegistries.ENTITY_TYPE.getKey(this);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getTrackingRange() {
        return trackingRange;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;
        private int trackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here; Minecraft's builder keeps it on the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int trackingRange) {
            this.trackingRange = trackingRange;
            return this;
        }

        public Builder<T> m_20717_(int updateInterval) {
            this.updateInterval = updateInterval;
            return this;
        }

        /**
         * The name is ignored here, while Minecraft uses it to look up its data-fixer type.
         */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this);
        }
    }
}
