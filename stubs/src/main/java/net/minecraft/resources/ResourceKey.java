// Stand-in for Minecraft's ResourceKey: a typed name, equal by value.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public static <T> ResourceKey<T> create(String namespace, String path) {
        return new ResourceKey<>(new ResourceLocation(namespace, path));
    }
}
