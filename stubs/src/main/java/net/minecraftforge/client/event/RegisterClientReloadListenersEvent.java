// Stand-in for Forge's RegisterClientReloadListenersEvent: keeps the listeners a reload will run.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    private final List<ResourceManagerReloadListener> listeners = new ArrayList<>();

    public void registerReloadListener(ResourceManagerReloadListener listener) {
        // Forge passes this to the resource manager; the stub only lists it.
        listeners.add(listener);
    }

    public List<ResourceManagerReloadListener> getListeners() {
        return listeners;
    }
}
