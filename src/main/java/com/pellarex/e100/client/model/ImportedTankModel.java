/*
 * GeckoLib model shared by all imported tanks. Model and texture paths are derived from the
 * vehicle id given at construction, while one animation file serves every imported tank.
 */
package com.pellarex.e100.client.model;

import com.atsuishio.superbwarfare.client.model.entity.VehicleModel;
import com.pellarex.e100.SiegeWaffenMod;
import com.pellarex.e100.entity.vehicle.ImportedTankEntity;

import net.minecraft.resources.ResourceLocation;

public final class ImportedTankModel extends VehicleModel<ImportedTankEntity> {
    /**
     * A single animation file is used for every imported tank, whatever its id.
     */
    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            SiegeWaffenMod.ASSET_NAMESPACE,
            "animations/imported_tanks.animation.json");

    private final ResourceLocation model;
    private final ResourceLocation texture;

    /**
     * For an id "abc" this resolves geo/abc.geo.json and textures/abc.png in the mod namespace.
     * Both are fixed per instance and do not depend on the entity passed in later.
     */
    public ImportedTankModel(String vehicleId) {
        this.model = ResourceLocation.fromNamespaceAndPath(SiegeWaffenMod.ASSET_NAMESPACE, "geo/" + vehicleId + ".geo.json");
        this.texture = ResourceLocation.fromNamespaceAndPath(SiegeWaffenMod.ASSET_NAMESPACE, "textures/" + vehicleId + ".png");
    }

    @Override
    public ResourceLocation getModelResource(ImportedTankEntity animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(ImportedTankEntity animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(ImportedTankEntity animatable) {
        return ANIMATION;
    }
}
