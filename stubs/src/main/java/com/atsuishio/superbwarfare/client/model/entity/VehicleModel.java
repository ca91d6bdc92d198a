// Stand-in for the vehicle mod's VehicleModel: a vehicle's geo, texture and animation files, its bones and their transforms.
package com.atsuishio.superbwarfare.client.model.entity;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class VehicleModel<T extends VehicleEntity> {
    @FunctionalInterface
    public interface TransformContext<T> {
        void handle(GeoBone bone, T vehicle, AnimationState<T> state);
    }

    private List<GeoBone> bones;
    private float leftWheelRot;
    private float rightWheelRot;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The transform a bone gets each frame; none leaves the bone as it is. */
    public TransformContext<T> collectTransform(String boneName) {
        return null;
    }

    public float getLeftWheelRot() {
        return leftWheelRot;
    }

    public float getRightWheelRot() {
        return rightWheelRot;
    }

    /** Takes the wheel rotations of the vehicle drawn this frame. */
    public void setWheelRotations(VehicleEntity vehicle) {
        leftWheelRot = vehicle.getLeftWheelRot();
        rightWheelRot = vehicle.getRightWheelRot();
    }

    /** The bones of the model's geo file, read once through the game's resource manager. */
    public List<GeoBone> getBones(T animatable) {
        if (bones == null) {
            ResourceLocation location = getModelResource(animatable);
            Resource resource = Minecraft.m_91087_().m_91098_().m_213713_(location)
                    .orElseThrow(() -> new IllegalStateException("Missing geo model: " + location));
            List<GeoBone> read = new ArrayList<>();
            try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                for (JsonElement bone : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry")
                        .get(0).getAsJsonObject().getAsJsonArray("bones")) {
                    read.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString()));
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            bones = read;
        }
        return bones;
    }
}
