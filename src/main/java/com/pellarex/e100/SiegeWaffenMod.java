/*
 * Entry point of the mod. The constructor attaches the creative-tab and entity deferred registries
 * to the mod event bus, so their entries are created during registration. The nested subscriber
 * then hands the FV4005 entity type to the superbwarfare container registration event.
 */
package com.pellarex.e100;

import com.atsuishio.superbwarfare.api.event.RegisterContainersEvent;
import com.pellarex.e100.init.ModCreativeTabs;
import com.pellarex.e100.init.ModEntities;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(SiegeWaffenMod.MODID)
public final class SiegeWaffenMod {
    public static final String MODID = "siegewaffen";
    /**
     * Asset paths across the client code are built under this namespace, which equals the mod id.
     */
    public static final String ASSET_NAMESPACE = MODID;
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public SiegeWaffenMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModCreativeTabs.TABS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class SbwEvents {
        @SubscribeEvent
        public static void registerVehicleContainers(RegisterContainersEvent event) {
            // The registry object is resolved only when this event fires, after the entity
            // registry attached in the constructor has run.
            event.add(ModEntities.FV4005.get());
        }
    }
}
