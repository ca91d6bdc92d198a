// Stand-in for the vehicle mod's DamageTypeTool: tells gun damage, here the stand-in's own gun damage type.
package com.atsuishio.superbwarfare.tools;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTool {
    public static final ResourceKey<DamageType> GUN_DAMAGE = ResourceKey.create("vehicles", "gun_damage");

    private DamageTypeTool() {
    }

    public static boolean isGunDamage(DamageSource source) {
        return source.m_276093_(GUN_DAMAGE);
    }
}
