package com.pellarex.e100.client;

import com.pellarex.e100.SiegeWaffenMod;
import com.pellarex.e100.client.renderer.ImportedVehicleMeshRenderer;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SiegeWaffenMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ImportedVehicleResourceReloadListener {
    private ImportedVehicleResourceReloadListener() {
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        // Dropping the mesh cache on every resource reload makes the next render read the geo
        // files again, so changed packs take effect.
        event.addListener((ResourceManagerReloadListener) resourceManager -> ImportedVehicleMeshRenderer.clearCache());
    }
}
