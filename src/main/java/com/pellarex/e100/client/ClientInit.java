/*
 * On the client only, binds a renderer to the FV4005 entity type and one renderer to each imported
 * tank entity type when Forge asks for entity renderers.
 */
package com.pellarex.e100.client;

import com.pellarex.e100.SiegeWaffenMod;
import com.pellarex.e100.client.renderer.FV4005Renderer;
import com.pellarex.e100.client.renderer.ImportedTankRenderer;
import com.pellarex.e100.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SiegeWaffenMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientInit {
    private ClientInit() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.FV4005.get(), FV4005Renderer::new);
        // Each imported tank gets its own renderer built with its map key as vehicle id, so each
        // id resolves to its own geo model and texture files.
        ModEntities.IMPORTED_TANKS.forEach((id, entityType) ->
                event.registerEntityRenderer(entityType.get(), context -> new ImportedTankRenderer(context, id)));
    }
}
