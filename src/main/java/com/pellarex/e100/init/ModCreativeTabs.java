/*
 * Registers one creative-mode tab under the mod's id. Its listing starts with the FV4005 container
 * item and then adds one container item for each imported tank, in IMPORTED_TANKS iteration order.
 * Each item is built by ContainerBlockItem.createInstance from a resolved entity type, so entity
 * registration must be finished before the tab's lambdas run.
 */
package com.pellarex.e100.init;

import com.atsuishio.superbwarfare.item.container.ContainerBlockItem;
import com.pellarex.e100.SiegeWaffenMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    private ModCreativeTabs() {
    }

    /**
     * TABS.register below only queues a supplier; the tab is built when this deferred register is
     * processed.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, SiegeWaffenMod.MODID);

    /**
     * The icon and display lambdas call get() on entity RegistryObjects, which Forge rejects if
     * those entity types are not yet registered.
     */
    public static final RegistryObject<CreativeModeTab> FV4005 = TABS.register("fv4005", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.siegewaffen"))
            .m_257737_(() -> ContainerBlockItem.createInstance(ModEntities.FV4005.get()))
            .m_257501_((parameters, output) -> {
                // Added before the loop so the FV4005 always leads the listing.
                output.m_246342_(ContainerBlockItem.createInstance(ModEntities.FV4005.get()));
                // IMPORTED_TANKS wraps a LinkedHashMap, so tanks appear in the id-list order of
                // registerImportedTanks.
                ModEntities.IMPORTED_TANKS.values().forEach(tank ->
                        output.m_246342_(ContainerBlockItem.createInstance(tank.get())));
            }).m_257652_());
}
