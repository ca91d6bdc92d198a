// Stand-in for the vehicle mod's ContainerBlockItem: the container item, whose stacks name the vehicle type they hold.
package com.atsuishio.superbwarfare.item.container;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ContainerBlockItem extends Item {
    public static final ContainerBlockItem CONTAINER = new ContainerBlockItem();

    public static ItemStack createInstance(EntityType<?> entityType) {
        CompoundTag tag = new CompoundTag();
        tag.putString("EntityType", entityType.getId().toString());
        return new ItemStack(CONTAINER, tag);
    }
}
