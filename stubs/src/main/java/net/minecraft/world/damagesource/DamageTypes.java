// Stand-in for Minecraft's DamageTypes: distinct keys under the names the mod reads.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> f_268464_ = ResourceKey.create("minecraft", "f_268464_");
    public static final ResourceKey<DamageType> f_268566_ = ResourceKey.create("minecraft", "f_268566_");
    public static final ResourceKey<DamageType> f_268511_ = ResourceKey.create("minecraft", "f_268511_");

    private DamageTypes() {
    }
}
