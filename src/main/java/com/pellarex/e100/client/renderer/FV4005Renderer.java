/*
 * Draws the FV4005 through superbwarfare's VehicleRenderer, backed by a fresh FV4005GeoModel and
 * drawn at a fixed 10/12 scale.
 */
package com.pellarex.e100.client.renderer;

import com.atsuishio.superbwarfare.client.renderer.entity.VehicleRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pellarex.e100.client.model.FV4005GeoModel;
import com.pellarex.e100.entity.vehicle.FV4005Entity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public final class FV4005Renderer extends VehicleRenderer<FV4005Entity> {
    public FV4005Renderer(EntityRendererProvider.Context context) {
        // Each renderer instance owns its own model instance.
        super(context, new FV4005GeoModel());
        // 10/12 draws the model at about 0.833 of its authored size, the same factor
        // ImportedTankRenderer applies.
        this.withScale(10.0f / 12.0f);
        this.f_114477_ = 1.5f;
    }

    /**
     * These three methods take the FV4005Entity and forward to the superclass, so any
     * other entity type reaching this renderer throws ClassCastException.
     */
    public void m_7392_(@NotNull FV4005Entity entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * The texture comes straight from the superclass, which takes it from FV4005GeoModel's fixed
     * texture.
     */
    public @NotNull ResourceLocation m_5478_(@NotNull FV4005Entity entity) {
        return super.getTextureLocation(entity);
    }

    /**
     * Visibility culling is left entirely to the superclass.
     */
    public boolean m_5523_(@NotNull FV4005Entity entity, @NotNull Frustum frustum, double camX, double camY, double camZ) {
        return super.shouldRender(entity, frustum, camX, camY, camZ);
    }
}
