// Stand-in for Minecraft's EntityRenderer: the shadow radius and the calls the game makes each frame.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public float getShadowRadius() {
        return f_114477_;
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    /**
     * Unlike Minecraft, this ignores camera distance and tests only the culling box against the
     * frustum.
     */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.isVisible(entity.m_6921_());
    }
}
