// Stand-in for Minecraft's ParticleTypes: the particle the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123762_ = new ParticleOptions() {
    };

    private ParticleTypes() {
    }
}
