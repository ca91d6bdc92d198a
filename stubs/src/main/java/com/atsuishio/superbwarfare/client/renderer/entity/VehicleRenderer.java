// Stand-in for the vehicle mod's VehicleRenderer: runs the animation, applies the bone transforms and hands each bone to renderCubesOfBone.
package com.atsuishio.superbwarfare.client.renderer.entity;

import com.atsuishio.superbwarfare.client.model.entity.VehicleModel;
import com.atsuishio.superbwarfare.entity.vehicle.base.GeoVehicleEntity;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Quaternionf;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class VehicleRenderer<T extends VehicleEntity> extends EntityRenderer<T> {
    private final VehicleModel<T> model;
    private float scale = 1.0f;

    public VehicleRenderer(EntityRendererProvider.Context context, VehicleModel<T> model) {
        super(context);
        this.model = model;
    }

    public VehicleRenderer<T> withScale(float scale) {
        this.scale = scale;
        return this;
    }

    public VehicleModel<T> getGeoModel() {
        return model;
    }

    public float getScale() {
        return scale;
    }

    public void render(T vehicle, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (vehicle instanceof GeoVehicleEntity animated) {
            animated.getControllers().forEach(controller -> controller.process(partialTick));
        }
        model.setWheelRotations(vehicle);
        AnimationState<T> state = new AnimationState<>(partialTick, null);
        List<GeoBone> bones = model.getBones(vehicle);
        for (GeoBone bone : bones) {
            VehicleModel.TransformContext<T> transform = model.collectTransform(bone.getName());
            if (transform != null) {
                transform.handle(bone, vehicle, state);
            }
        }
        poseStack.pushPose();
        poseStack.scale(scale, scale, scale);
        VertexConsumer buffer = bufferSource.getBuffer(getRenderType(vehicle, getTextureLocation(vehicle), bufferSource, partialTick));
        for (GeoBone bone : bones) {
            poseStack.pushPose();
            poseStack.rotate(new Quaternionf().rotationZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX()));
            renderCubesOfBone(poseStack, bone, buffer, packedLight, 0, 1.0f, 1.0f, 1.0f, 1.0f);
            poseStack.popPose();
        }
        poseStack.popPose();
    }

    public ResourceLocation getTextureLocation(T vehicle) {
        return model.getTextureResource(vehicle);
    }

    /**
     * The camera coordinates are ignored and the culling box is tested as it is, unlike
     * Minecraft's EntityRenderer.shouldRender, which first asks the entity whether it is within
     * render distance of the camera and then tests its culling box grown by half a block.
     */
    public boolean shouldRender(T vehicle, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.isVisible(vehicle.m_6921_());
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return new RenderType(texture);
    }

    /** Draws the bone's cubes in the game; the stand-in draws none, as the game's renderer is not rebuilt. */
    public void renderCubesOfBone(PoseStack poseStack, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay,
                                  float red, float green, float blue, float alpha) {
    }
}
