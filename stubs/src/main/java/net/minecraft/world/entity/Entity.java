// Stand-in for Minecraft's Entity: type, level, position, yaw and bounding box, with the hooks the game calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private AABB boundingBox;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        m_6034_(0.0, 0.0, 0.0);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    /** Moves the entity and sets its box from its type's placement size. */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        double halfWidth = type.getWidth() / 2.0;
        m_20011_(new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + type.getHeight(), z + halfWidth));
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_6478_(MoverType moverType, Vec3 motion) {
        m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
    }

    public void m_8119_() {
    }

    public final AABB getBoundingBox() {
        return boundingBox;
    }

    public final void m_20011_(AABB boundingBox) {
        this.boundingBox = boundingBox;
    }

    public AABB m_6921_() {
        return boundingBox;
    }

    /** Writes the entity's own data through its save hook, as the game does when it saves a chunk. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7378_(tag);
    }
}
