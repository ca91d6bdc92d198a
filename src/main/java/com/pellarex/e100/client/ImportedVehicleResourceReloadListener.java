/*
 * Registers a client resource reload listener that empties the imported mesh cache on each reload.
 */
package com.pellarex.e100.client;

import com.pellarex.e100.SiegeWaffenMod;
import com.pellarex.e100.client.renderer.ImportedVehicleMeshRenderer;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SiegeWaffenMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ImportedVehicleResourceReloadListener {
    private ImportedVehicleResourceReloadListener() {
    }

    @SubscribeEvent
    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        // After packs change, cached poly meshes could describe stale files. Clearing forces
        // ImportedVehicleMeshRenderer to reparse each model on its next render.
        event.registerReloadListener((ResourceManagerReloadListener) resourceManager -> ImportedVehicleMeshRenderer.clearCache());
    }
}
