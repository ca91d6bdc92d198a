// Stand-in for the vehicle mod's CannonMuzzleFlareOption: particle options that keep their values.
package com.atsuishio.superbwarfare.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public record CannonMuzzleFlareOption(float red, float green, float blue, int lifetime, float scale, int count, float alpha)
        implements ParticleOptions {
}
