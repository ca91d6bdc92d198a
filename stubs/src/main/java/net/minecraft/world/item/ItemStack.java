// Stand-in for Minecraft's ItemStack: an item with its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public record ItemStack(Item item, CompoundTag tag) {
}
