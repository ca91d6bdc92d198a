// Stand-in for Minecraft's client: the one instance and its resource manager.
package net.minecraft.client;

import net.minecraft.server.packs.resources.ResourceManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final ResourceManager resourceManager = new ResourceManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }
}
