// Stand-in for the vehicle mod's GeoVehicleEntity: a vehicle with GeckoLib animation controllers.
package com.atsuishio.superbwarfare.entity.vehicle.base;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;

public abstract class GeoVehicleEntity extends VehicleEntity {
    private List<AnimationController<?>> controllers;

    public GeoVehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Empty here, so a vehicle that doesn't override it has no controllers; GeckoLib makes each
     * animatable implement this method.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    /** The controllers the vehicle registered, asked for once. */
    public List<AnimationController<?>> getControllers() {
        if (controllers == null) {
            AnimatableManager.ControllerRegistrar registrar = new AnimatableManager.ControllerRegistrar(new ArrayList<>());
            registerControllers(registrar);
            controllers = registrar.controllers();
        }
        return controllers;
    }
}
