/*
 * Keeps the entity's bounding box matched to a vehicle chosen by a string id given at
 * construction. refreshCustomBoundingBox runs after the constructor and after each of the four
 * overridden parent calls. A known id maps to fixed width, length and height constants and gets
 * the axis-aligned box enclosing that rectangle turned by the current yaw, with "pershing" also
 * shifted off centre. Any other id gets a square, unrotated box built from the width and height
 * passed to the constructor.
 */
package com.pellarex.e100.entity.vehicle;

import com.atsuishio.superbwarfare.entity.vehicle.base.GeoVehicleEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Unified entity for imported vehicles.
 * Bounding box differentiated by vehicle ID.
 */
public final class ImportedTankEntity extends GeoVehicleEntity {
	/**
	 * Compared with equals against fixed ids; a null or unknown id selects the fallback square
	 * box.
	 */
	private final String vehicleId;
	/**
	 * Read only by the fallback branch; known ids ignore both values.
	 */
	private final double physicalWidth, physicalHeight;
	
	/**
	 * Only Pershing has a back offset, which moves its box centre 0.5 away from the entity
	 * position.
	 */
	private static final double PERSHING_WIDTH = 3.0, PERSHING_LENGTH = 5.0, PERSHING_BACK_OFFSET = 0.5, PERSHING_HEIGHT = 1.5;
	private static final double MAUS_WIDTH = 3.0, MAUS_LENGTH = 8.5, MAUS_HEIGHT = 2.0;
	private static final double TIGER_WIDTH = 2.9, TIGER_LENGTH = 4.0, TIGER_HEIGHT = 2.66;
	private static final double COMET_WIDTH = 2.9, COMET_LENGTH = 4.0, COMET_HEIGHT = 1.5;
	private static final double CHURCHILL_WIDTH = 2.5, CHURCHILL_LENGTH = 4.0, CHURCHILL_HEIGHT = 1.5;
	private static final double TYPE97_WIDTH = 1.2, TYPE97_LENGTH = 1.2, TYPE97_HEIGHT = 1.2;
	private static final double TYPE3_WIDTH = 2.7, TYPE3_LENGTH = 5.5, TYPE3_HEIGHT = 1.7;
	private static final double T3485_WIDTH = 2.8, T3485_LENGTH = 4.0, T3485_HEIGHT = 1.5;
	private static final double T3476_WIDTH = 2.7, T3476_LENGTH = 4.0, T3476_HEIGHT = 1.4;
	private static final double PANZER4_WIDTH = 2.3, PANZER4_LENGTH = 3.0, PANZER4_HEIGHT = 1.5;
	private static final double M4A2_WIDTH = 2.3, M4A2_LENGTH = 3.0, M4A2_HEIGHT = 1.5;
	private static final double M3STUART_WIDTH = 2.0, M3STUART_LENGTH = 3.0, M3STUART_HEIGHT = 1.0;
	private static final double KV1_WIDTH = 3.0, KV1_LENGTH = 5.0, KV1_HEIGHT = 1.5;
	private static final double IS2_WIDTH = 3.0, IS2_LENGTH = 6.0, IS2_HEIGHT = 1.5;
	
	public ImportedTankEntity(EntityType<? extends ImportedTankEntity> type, Level level, String vehicleId, double physicalWidth, double physicalHeight) {
		super(type, level);
		this.vehicleId = vehicleId;
		this.physicalWidth = physicalWidth;
		this.physicalHeight = physicalHeight;
		// Called last because it reads the three fields assigned just above.
		refreshCustomBoundingBox();
	}

	@Override
	public void m_6034_(double x, double y, double z) {
		// Each of these overrides lets the parent act first and then recomputes the box, so the
		// box reflects the values after the change rather than before it.
		super.m_6034_(x, y, z);
		refreshCustomBoundingBox();
	}

	@Override
	public void m_146922_(float yRot) {
		super.m_146922_(yRot);
		refreshCustomBoundingBox();
	}

	@Override
	public void m_6478_(MoverType type, Vec3 motion) {
		super.m_6478_(type, motion);
		refreshCustomBoundingBox();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		refreshCustomBoundingBox();
	}

	/**
	 * The checks run in order and every matching branch returns, so exactly one box is set per
	 * call.
	 */
	private void refreshCustomBoundingBox() {
		if ("pershing".equals(vehicleId)) {
			// 0.017453292 converts degrees to radians.
			float yaw = this.m_146908_() * 0.017453292F;
			double sinY = Mth.m_14031_(yaw);
			double cosY = Mth.m_14089_(yaw);

			// Backwards offset
			double dx = sinY * PERSHING_BACK_OFFSET;
			// With sinY 0 and cosY 1, dx is 0 and dz is -0.5; with sinY 1 and cosY 0, dx is 0.5
			// and dz is 0.
			double dz = -cosY * PERSHING_BACK_OFFSET;

			// Half sizes on X and Z around the rectangle turned by yaw, as for the other ids
			double halfWidth = PERSHING_WIDTH / 2.0 * Math.abs(cosY) + PERSHING_LENGTH / 2.0 * Math.abs(sinY);
			double halfLength = PERSHING_WIDTH / 2.0 * Math.abs(sinY) + PERSHING_LENGTH / 2.0 * Math.abs(cosY);

			// With sinY 0 and cosY 1 the half sizes are 1.5 on X and 2.5 on Z; with sinY 1 and
			// cosY 0 they swap to 2.5 and 1.5.
			double cx = this.m_20185_() + dx;
			double cz = this.m_20189_() + dz;

			this.m_20011_(new AABB(
					cx - halfWidth,
					this.m_20186_(),
					cz - halfLength,
					cx + halfWidth,
					this.m_20186_() + PERSHING_HEIGHT,
					cz + halfLength
			));
			return;
		}

		if ("maus".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			// Absolute values keep both half extents positive in every yaw quadrant.
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			// Width/Length swap with the oriented rectangle
			setOrientedBoundingBox(MAUS_WIDTH, MAUS_LENGTH, MAUS_HEIGHT, absSin, absCos);
			return;
		}

		if ("tiger".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(TIGER_WIDTH, TIGER_LENGTH, TIGER_HEIGHT, absSin, absCos);
			return;
		}

		if ("comet".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(COMET_WIDTH, COMET_LENGTH, COMET_HEIGHT, absSin, absCos);
			return;
		}

		if ("churchill_vii".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(CHURCHILL_WIDTH, CHURCHILL_LENGTH, CHURCHILL_HEIGHT, absSin, absCos);
			return;
		}

		if ("type97".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			// The footprint is square, so the box is 1.2 wide when absSin or absCos is 0 but about
			// 1.7 when both are about 0.7071.
			setOrientedBoundingBox(TYPE97_WIDTH, TYPE97_LENGTH, TYPE97_HEIGHT, absSin, absCos);
			return;
		}

		if ("type3".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(TYPE3_WIDTH, TYPE3_LENGTH, TYPE3_HEIGHT, absSin, absCos);
			return;
		}

		if ("t3485".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(T3485_WIDTH, T3485_LENGTH, T3485_HEIGHT, absSin, absCos);
			return;
		}

		if ("t3476".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(T3476_WIDTH, T3476_LENGTH, T3476_HEIGHT, absSin, absCos);
			return;
		}

		if ("panzer4".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(PANZER4_WIDTH, PANZER4_LENGTH, PANZER4_HEIGHT, absSin, absCos);
			return;
		}

		if ("m4a2".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(M4A2_WIDTH, M4A2_LENGTH, M4A2_HEIGHT, absSin, absCos);
			return;
		}

		if ("m3stuart".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(M3STUART_WIDTH, M3STUART_LENGTH, M3STUART_HEIGHT, absSin, absCos);
			return;
		}

		if ("kv1".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(KV1_WIDTH, KV1_LENGTH, KV1_HEIGHT, absSin, absCos);
			return;
		}

		if ("is2".equals(vehicleId)) {
			float yaw = this.m_146908_() * 0.017453292F;
			double absSin = Math.abs(Mth.m_14031_(yaw));
			double absCos = Math.abs(Mth.m_14089_(yaw));
			setOrientedBoundingBox(IS2_WIDTH, IS2_LENGTH, IS2_HEIGHT, absSin, absCos);
			return;
		}

		// Fallback: square footprint sized by the physical width
		double size = this.physicalWidth / 2.0;
		this.m_20011_(new AABB(
				this.m_20185_() - size,
				this.m_20186_(),
				this.m_20189_() - size,
				this.m_20185_() + size,
				this.m_20186_() + this.physicalHeight,
				this.m_20189_() + size
		));
	}

	/**
	 * Projects the half width and half length onto X and Z through the absolute sine and cosine
	 * passed in, centring the box on the entity position with its base at m_20186_ and its top
	 * height above it.
	 */
	private void setOrientedBoundingBox(double width, double length, double height, double absSin, double absCos) {
		double halfWidth = width / 2.0;
		double halfLength = length / 2.0;
		// For Maus with absSin 0 and absCos 1, halfX is 1.5 and halfZ 4.25; with both about
		// 0.7071, each half size is (1.5 + 4.25) × 0.7071 ≈ 4.07.
		double halfX = (halfWidth * absCos) + (halfLength * absSin);
		double halfZ = (halfWidth * absSin) + (halfLength * absCos);
		this.m_20011_(new AABB(
				this.m_20185_() - halfX,
				this.m_20186_(),
				this.m_20189_() - halfZ,
				this.m_20185_() + halfX,
				this.m_20186_() + height,
				this.m_20189_() + halfZ
		));
	}
	
	@Override
	protected void m_7380_(CompoundTag tag) {
		// Only delegates to the parent; none of this class's fields are written here, so they come
		// solely from the constructor.
		super.m_7380_(tag);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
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
	protected void m_8097_() {
		super.m_8097_();
	}
}
