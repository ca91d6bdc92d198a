// Stand-in for Minecraft's resource manager: finds assets/<namespace>/<path> on the classpath, as the mod's pack holds them.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = ResourceManager.class.getClassLoader()
                .getResource("assets/" + location.namespace() + "/" + location.path());
        return Optional.ofNullable(url).map(Resource::new);
    }
}
