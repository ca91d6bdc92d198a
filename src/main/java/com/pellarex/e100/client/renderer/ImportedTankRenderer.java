/*
 * Renders imported tanks with a GeckoLib model chosen by vehicle id. After the usual cubes of each
 * bone are drawn, the same bone's triangle mesh is drawn from the geo file through
 * ImportedVehicleMeshRenderer. That way meshes move with the animated bone transforms.
 */
package com.pellarex.e100.client.renderer;

import com.atsuishio.superbwarfare.client.renderer.entity.VehicleRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pellarex.e100.SiegeWaffenMod;
import com.pellarex.e100.client.model.ImportedTankModel;
import com.pellarex.e100.entity.vehicle.ImportedTankEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.GeoBone;

public final class ImportedTankRenderer extends VehicleRenderer<ImportedTankEntity> {
    private final String vehicleId;
    /**
     * Location of this tank's geo file, used as the cache key when fetching its poly meshes.
     */
    private final ResourceLocation model;

    public ImportedTankRenderer(EntityRendererProvider.Context context, String vehicleId) {
        super(context, new ImportedTankModel(vehicleId));
        this.vehicleId = vehicleId;
        // Must produce the same path ImportedTankModel computes from the id. Otherwise the mesh
        // would be read from a different file than the cubes and bones.
        this.model = ResourceLocation.fromNamespaceAndPath(SiegeWaffenMod.ASSET_NAMESPACE, "geo/" + vehicleId + ".geo.json");
        this.withScale(10.0f / 12.0f);
        this.f_114477_ = 2.0f;
    }

    @Override
    public void renderCubesOfBone(PoseStack poseStack, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Cubes are drawn first, then the mesh with the same pose stack and buffer, so both share
        // the bone's current transform, light and colour.
        super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // Hidden bones skip their mesh as well. Visible bones without a poly mesh draw nothing
        // extra, because the lookup returns no mesh.
        if (!bone.isHidden()) {
            // The bone is matched to its mesh by name, so the mesh is keyed by the name field of
            // the geo file's bone entries.
            ImportedVehicleMeshRenderer.render(model, poseStack, bone.getName(), buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    @Override
    public RenderType getRenderType(ImportedTankEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Pure delegation; the render type is the superclass choice.
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    /**
     * Only ImportedTankEntity instances may be rendered here; anything else throws
     * ClassCastException.
     */
    public void m_7392_(@NotNull ImportedTankEntity entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public @NotNull ResourceLocation m_5478_(@NotNull ImportedTankEntity entity) {
        // The texture is the per-id texture from ImportedTankModel, returned via the superclass.
        return super.getTextureLocation(entity);
    }

    public boolean m_5523_(@NotNull ImportedTankEntity entity, @NotNull Frustum frustum, double camX, double camY, double camZ) {
        return super.shouldRender(entity, frustum, camX, camY, camZ);
    }
}
