/*
 * GeckoLib model for the FV4005 that returns fixed model, texture and animation files and adds
 * per-bone transforms. The turret bone turns with the vehicle's turret yaw and the gun bone with
 * its pitch. Numbered left and right wheel bones spin with the inherited wheel rotations, and any
 * other bone falls back to the base VehicleModel.
 */
package com.pellarex.e100.client.model;

import com.atsuishio.superbwarfare.client.model.entity.VehicleModel;
import com.pellarex.e100.SiegeWaffenMod;
import com.pellarex.e100.entity.vehicle.FV4005Entity;

import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public final class FV4005GeoModel extends VehicleModel<FV4005Entity> {
    private static final ResourceLocation MODEL =
            new ResourceLocation(SiegeWaffenMod.ASSET_NAMESPACE, "geo/fv.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(SiegeWaffenMod.ASSET_NAMESPACE, "textures/fv.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(SiegeWaffenMod.ASSET_NAMESPACE, "animations/fv.animation.json");
    /**
     * Matches "wheelL" followed by one or more digits, e.g. "wheelL3" or "wheelL12", but not
     * "wheelL" alone or "wheelLx".
     */
    private static final Pattern LEFT_WHEEL = Pattern.compile("^wheelL\\d+$");
    private static final Pattern RIGHT_WHEEL = Pattern.compile("^wheelR\\d+$");

    @Override
    public ResourceLocation getModelResource(FV4005Entity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FV4005Entity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FV4005Entity animatable) {
        return ANIMATION;
    }

    @Override
    public TransformContext<FV4005Entity> collectTransform(String boneName) {
        if (boneName.equals("turret")) {
            return (bone, vehicle, state) -> {
                // The turret yaw is taken at the partial tick and passed to Mth.m_14036_ with the
                // bounds -90 and 90.
                float yaw = Mth.m_14036_(vehicle.getTurretYaw(state.getPartialTick()), -90.0F, 90.0F);
                // 0.017453292 is π/180, turning degrees into radians; e.g. 90 degrees gives about
                // 1.5708.
                bone.setRotY(yaw * 0.017453292F);
            };
        }
        if (boneName.equals("gun")) {
            return (bone, vehicle, state) -> {
                // Pitch is negated before use, and its bounds come from the vehicle's own min and
                // max pitch rather than fixed numbers.
                float pitch = Mth.m_14036_(-vehicle.getTurretPitch(state.getPartialTick()), vehicle.getTurretMinPitch(), vehicle.getTurretMaxPitch());
                bone.setRotX(pitch * 0.017453292F);
            };
        }
        if (LEFT_WHEEL.matcher(boneName).matches()) {
            // Every matching left wheel bone gets the same rotation value, so all left wheels turn
            // in step.
            return (bone, vehicle, state) -> bone.setRotX(getLeftWheelRot());
        }
        if (RIGHT_WHEEL.matcher(boneName).matches()) {
            return (bone, vehicle, state) -> bone.setRotX(getRightWheelRot());
        }
        // Bones not named here keep whatever transform the base VehicleModel provides.
        return super.collectTransform(boneName);
    }
}
