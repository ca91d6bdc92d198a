// Stand-in for Forge's ForgeRegistries: the registry key the mod names for entity types.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

public final class ForgeRegistries {
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = ResourceKey.create("minecraft", "entity_type");

    private ForgeRegistries() {
    }
}
