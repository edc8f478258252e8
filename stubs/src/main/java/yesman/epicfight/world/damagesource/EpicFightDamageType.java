// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public class EpicFightDamageType {
    public static final TagKey<DamageType> PARTIAL_DAMAGE = tag("partial_damage");
    public static final TagKey<DamageType> WEAPON_INNATE = tag("weapon_innate");
    public static final TagKey<DamageType> BYPASS_DODGE = tag("bypass_dodge");

    private static TagKey<DamageType> tag(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("epicfight", name));
    }
}
