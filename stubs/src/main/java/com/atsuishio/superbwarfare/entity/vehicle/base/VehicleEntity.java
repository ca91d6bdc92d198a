// Stand-in for the vehicle mod's VehicleEntity: container, decoy, shooting, damage, turret and wheel state of a vehicle.
package com.atsuishio.superbwarfare.entity.vehicle.base;

import com.atsuishio.superbwarfare.api.event.RegisterContainersEvent;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModifier;
import com.atsuishio.superbwarfare.tools.DamageTypeTool;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class VehicleEntity extends Entity {
    public static final int DECOY_RELOAD_TIME = 600;
    public static final int SHOOT_ANIMATION_TIME = 10;

    private int decoyReloadCoolDown;
    private int shootAnimationTimer;
    private float turretYaw;
    private float turretPitch;
    private float leftWheelRot;
    private float rightWheelRot;

    public VehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        decoyReloadCoolDown = tag.getInt("DecoyReloadCoolDown");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putInt("DecoyReloadCoolDown", decoyReloadCoolDown);
    }

    public boolean hasContainer() {
        return RegisterContainersEvent.CONTAINERS.contains(getType());
    }

    public void openMenu(Player player) {
        // The vehicle itself becomes the player's open menu here, whereas in Minecraft this field
        // holds an AbstractContainerMenu, which a vehicle entity is not.
        player.containerMenu = this;
    }

    /** The inventory key. */
    public void m_213583_(Player player) {
    }

    public int getDecoyReloadCoolDown() {
        return decoyReloadCoolDown;
    }

    public void setDecoyReloadCoolDown(int decoyReloadCoolDown) {
        this.decoyReloadCoolDown = decoyReloadCoolDown;
    }

    public void releaseSmokeDecoy(Vec3 viewVector) {
        if (decoyReloadCoolDown == 0) {
            decoyReloadCoolDown = DECOY_RELOAD_TIME;
        }
    }

    public void afterShoot(GunData gunData, Vec3 shootVec) {
        shootAnimationTimer = SHOOT_ANIMATION_TIME;
    }

    public int getShootAnimationTimer(int seat, float partialTick) {
        return shootAnimationTimer;
    }

    /** The muzzle of the named weapon, 2 blocks above the vehicle. */
    public Vec3 getShootPos(String weaponName, float partialTick) {
        return new Vec3(m_20185_(), m_20186_() + 2.0, m_20189_());
    }

    /** Armour: gun damage is cut by a quarter. */
    public DamageModifier getDamageModifier() {
        return new DamageModifier().multiply(0.75f, DamageTypeTool::isGunDamage);
    }

    public float getTurretYaw(float partialTick) {
        return turretYaw;
    }

    public float getTurretPitch(float partialTick) {
        return turretPitch;
    }

    public void setTurretAngles(float yaw, float pitch) {
        this.turretYaw = yaw;
        this.turretPitch = pitch;
    }

    public float getTurretMinPitch() {
        return -10.0f;
    }

    public float getTurretMaxPitch() {
        return 20.0f;
    }

    public float getLeftWheelRot() {
        return leftWheelRot;
    }

    public float getRightWheelRot() {
        return rightWheelRot;
    }

    /** Both tracks turn by the distance moved. */
    @Override
    public void m_6478_(MoverType type, Vec3 motion) {
        super.m_6478_(type, motion);
        float distance = (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        leftWheelRot += distance;
        rightWheelRot += distance;
    }

    /** Turning in place runs the tracks in opposite directions. */
    @Override
    public void m_146922_(float yRot) {
        float turn = (float) Math.toRadians(yRot - m_146908_());
        super.m_146922_(yRot);
        leftWheelRot += turn;
        rightWheelRot -= turn;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        decoyReloadCoolDown = Math.max(0, decoyReloadCoolDown - 1);
        shootAnimationTimer = Math.max(0, shootAnimationTimer - 1);
    }
}
