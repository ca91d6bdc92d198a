// Stand-in for the vehicle mod's RegisterContainersEvent: marks the vehicle types that have a container.
package com.atsuishio.superbwarfare.api.event;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterContainersEvent extends Event {
    public static final Set<EntityType<?>> CONTAINERS = new LinkedHashSet<>();

    public void add(EntityType<? extends VehicleEntity> type) {
        CONTAINERS.add(type);
    }
}
