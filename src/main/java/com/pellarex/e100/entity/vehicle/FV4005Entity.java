/*
 * Defines a vehicle entity that adds to its parent a fixed box returned by m_6921_, a server-side
 * cap on the smoke decoy cooldown, muzzle particles after each shot, extra damage multipliers, and
 * one animation controller that plays a fire clip while the shoot timer runs.
 */
package com.pellarex.e100.entity.vehicle;

import com.atsuishio.superbwarfare.client.particle.CannonMuzzleFlareOption;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.entity.vehicle.base.GeoVehicleEntity;
import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModifier;
import com.atsuishio.superbwarfare.tools.DamageTypeTool;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * FV4005.
 * Входящий урон дополнительно умножается на 1/3.
 */
public final class FV4005Entity extends GeoVehicleEntity {
	public FV4005Entity(EntityType<? extends FV4005Entity> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
	}


	@Override
	public AABB m_6921_() {
		// Half of 9.9 is 4.95, so the box reaches 4.95 on each side of m_20185_ and m_20189_ and
		// 3.85 above m_20186_, whatever the yaw.
		return new AABB(
				this.m_20185_() - (9.9 / 2),
				this.m_20186_(),
				this.m_20189_() - (9.9 / 2),
				this.m_20185_() + (9.9 / 2),
				this.m_20186_() + 3.85,
				this.m_20189_() + (9.9 / 2)
		);
	}



	@Override
	public void m_213583_(Player player) {
		// Nothing happens on the client side. Otherwise the menu opens only
		// when the vehicle has a container.
		if (this.m_9236_().f_46443_) {
			return;
		}
		if (this.hasContainer()) {
			this.openMenu(player);
		}
	}

	@Override
	public void releaseSmokeDecoy(Vec3 viewVector) {
		// Reading the cooldown before and after the parent call caps only a rise that call caused,
		// and only on the server: 0 then 600 becomes 400, while 0 then 300 stays 300 and an
		// unchanged value is left alone.
		int before = this.getDecoyReloadCoolDown();
		super.releaseSmokeDecoy(viewVector);
		int after = this.getDecoyReloadCoolDown();
		if (!this.m_9236_().f_46443_ && after > before && after > 400) {
			this.setDecoyReloadCoolDown(400);
		}
	}

	@Override
	public void afterShoot(GunData gunData, Vec3 shootVec) {
		super.afterShoot(gunData, shootVec);
		// The parent has already run, so a client level or a null gunData only skips the
		// particles.
		if (!(this.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		if (gunData == null) {
			return;
		}
		Vec3 pos = this.getShootPos("Cannon", 1.0F);
		// One flare particle with zero spread and speed; the next line adds six particles spread
		// 0.12 on each axis with speed 0.035.
		level.m_8767_(new CannonMuzzleFlareOption(1.0f, 0.82f, 0.5f, 8, 0.75f, 1, 0.45f), pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);
		level.m_8767_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 6, 0.12, 0.12, 0.12, 0.035);
	}

	@Override
	public DamageModifier getDamageModifier() {
		// The parent's modifiers are copied first; the last multiply has no condition, so gun
		// damage and the three listed types get the 1/3 factor on top of their own.
		return new DamageModifier()
				.addAll(super.getDamageModifier().toList())
				.multiply(0.5f, DamageTypeTool::isGunDamage)
				.multiply(0.1f, source -> source.m_276093_(DamageTypes.f_268464_)
						|| source.m_276093_(DamageTypes.f_268566_)
						|| source.m_276093_(DamageTypes.f_268511_))
				.multiply(1.0f / 3.0f);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "fv4005", 0, this::animationPredicate));
	}

	private PlayState animationPredicate(AnimationState<FV4005Entity> state) {
		// When the timer is zero or less the controller stops instead of holding the clip.
		if (this.getShootAnimationTimer(0, 0) > 0) {
			return state.setAndContinue(RawAnimation.begin().thenPlay("animation.fv.fire"));
		}
		return PlayState.STOP;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
	}
}
