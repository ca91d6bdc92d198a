// Stand-in for Minecraft's BuiltInRegistries: the registries the loader's registry events fill.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;

public final class BuiltInRegistries {
    /**
     * An unregistered type gives a null id here; Minecraft's entity registry defaults to pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(ForgeRegistries.ENTITY_TYPES);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.f_279569_);

    private BuiltInRegistries() {
    }
}
