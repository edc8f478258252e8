// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    private DamageTypeTags() {}

    public static final TagKey<DamageType> f_268413_ = tag("f_268413_");
    public static final TagKey<DamageType> f_268415_ = tag("f_268415_");
    public static final TagKey<DamageType> f_268437_ = tag("f_268437_");
    public static final TagKey<DamageType> f_268490_ = tag("f_268490_");
    public static final TagKey<DamageType> f_268549_ = tag("f_268549_");
    public static final TagKey<DamageType> f_268630_ = tag("f_268630_");
    public static final TagKey<DamageType> f_268725_ = tag("f_268725_");
    public static final TagKey<DamageType> f_268738_ = tag("f_268738_");
    public static final TagKey<DamageType> f_268745_ = tag("f_268745_");
    public static final TagKey<DamageType> f_273918_ = tag("f_273918_");
    public static final TagKey<DamageType> f_276146_ = tag("f_276146_");

    /**
     * Tag paths are the field names, not the game's tag ids.
     */
    private static TagKey<DamageType> tag(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", name));
    }
}
