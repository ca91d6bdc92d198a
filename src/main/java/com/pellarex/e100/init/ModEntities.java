/*
 * Registers the mod's vehicle entity types: the FV4005 and fourteen imported tanks that share
 * ImportedTankEntity but differ by id and size. For each tank id, a fixed table gives the full
 * width and height, which are passed to every constructed entity. The registered type itself gets
 * a small placement box. Registration is deferred, so the RegistryObjects in IMPORTED_TANKS
 * resolve only after ENTITIES is processed.
 */
package com.pellarex.e100.init;

import com.pellarex.e100.SiegeWaffenMod;
import com.pellarex.e100.entity.vehicle.FV4005Entity;
import com.pellarex.e100.entity.vehicle.ImportedTankEntity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    /**
     * Holds the full size handed to each ImportedTankEntity constructor, not the registered
     * placement box.
     */
    private record EntityDimensions(float width, float height) {}

    /**
     * Needs an entry for every id in the registration list. A missing id leaves dimensions null,
     * which throws when that tank is constructed, or at once for the maus. Map.ofEntries has no
     * set order, hence the separate id list.
     */
    private static final Map<String, EntityDimensions> IMPORTED_TANK_DIMENSIONS = Map.ofEntries(
            Map.entry("churchill_vii", new EntityDimensions(7.55f, 1.82f)),
            Map.entry("comet", new EntityDimensions(7.25f, 1.49f)),
            Map.entry("is2", new EntityDimensions(6.78f, 2.64f)),
            Map.entry("kv1", new EntityDimensions(7.78f, 1.57f)),
            Map.entry("m3stuart", new EntityDimensions(3.53f, 2.02f)),
            Map.entry("m4a2", new EntityDimensions(5.31f, 2.33f)),
            Map.entry("maus", new EntityDimensions(4.0f, 2.0f)),
            Map.entry("panzer4", new EntityDimensions(3.81f, 2.2f)),
            Map.entry("pershing", new EntityDimensions(3.0f, 1.6f)),
            Map.entry("t3476", new EntityDimensions(4.91f, 2.31f)),
            Map.entry("t3485", new EntityDimensions(5.24f, 1.52f)),
            Map.entry("tiger", new EntityDimensions(5.19f, 2.66f)),
            Map.entry("type3", new EntityDimensions(9.09f, 2.89f)),
            Map.entry("type97", new EntityDimensions(3.56f, 1.92f))
    );

    private ModEntities() {
    }

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, SiegeWaffenMod.MODID);

    /**
     * Same builder chain as the tanks, but its constructor takes no id or size, and its box is the
     * fixed 3.2 by 1.82.
     */
    public static final RegistryObject<EntityType<FV4005Entity>> FV4005 = ENTITIES.register("fv4005", () -> EntityType.Builder.<FV4005Entity>m_20704_(FV4005Entity::new, MobCategory.MISC)
            .m_20699_(3.2f, 1.82f)
            .m_20702_(64)
            .m_20717_(1)
            .m_20712_("fv4005"));

    /**
     * Static fields initialise in textual order, so this must stay below ENTITIES and
     * IMPORTED_TANK_DIMENSIONS or registerImportedTanks would see null.
     */
    public static final Map<String, RegistryObject<EntityType<ImportedTankEntity>>> IMPORTED_TANKS = registerImportedTanks();

    private static Map<String, RegistryObject<EntityType<ImportedTankEntity>>> registerImportedTanks() {
        // LinkedHashMap keeps the id-list order, which the creative tab relies on.
        Map<String, RegistryObject<EntityType<ImportedTankEntity>>> tanks = new LinkedHashMap<>();
        for (String id : List.of(
                "churchill_vii",
                "comet",
                "is2",
                "kv1",
                "m3stuart",
                "m4a2",
                "maus",
                "panzer4",
                "pershing",
                "t3476",
                "t3485",
                "tiger",
                "type3",
                "type97"
        )) {
            EntityDimensions dimensions = IMPORTED_TANK_DIMENSIONS.get(id);
            // Registered entity size is a narrow placement box; only the maus uses its full width.
            float placementWidth = "maus".equals(id) ? dimensions.width() : 0.9f;
            // Fixed for every tank: type3's table height of 2.89 reaches only the entity instance.
            float placementHeight = 2.0f;
            // The factory captures this iteration's id and dimensions. For example, kv1 registers
            // a 0.9 by 2.0 box but constructs entities with 7.78 and 1.57.
            tanks.put(id, ENTITIES.register(id, () -> EntityType.Builder.<ImportedTankEntity>m_20704_(
                    (type, level) -> new ImportedTankEntity(type, level, id, dimensions.width(), dimensions.height()),
                            MobCategory.MISC)
                    .m_20699_(placementWidth, placementHeight)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_(id)));
        }
        // Read-only view, so no tanks can be added or removed after class initialisation.
        return Collections.unmodifiableMap(tanks);
    }
}
