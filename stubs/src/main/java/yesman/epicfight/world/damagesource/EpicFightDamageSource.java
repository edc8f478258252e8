// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.damagesource;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class EpicFightDamageSource extends DamageSource {
    private final Entity attacker;
    private StunType stunType = StunType.SHORT;
    private float impact = 0.5F;
    private final Set<TagKey<DamageType>> runtimeTags = new HashSet<>();
    private StaticAnimation animation;

    public EpicFightDamageSource(Holder<DamageType> type, Entity direct, Entity causing) {
        super(type, direct, causing);
        this.attacker = causing;
    }

    public EpicFightDamageSource setStunType(StunType stunType) { this.stunType = stunType; return this; }
    public EpicFightDamageSource setImpact(float impact) { this.impact = impact; return this; }
    public StaticAnimation getAnimation() { return animation; }
    public EpicFightDamageSource setAnimation(StaticAnimation animation) { this.animation = animation; return this; }
    public EpicFightDamageSource addRuntimeTag(TagKey<DamageType> tag) { runtimeTags.add(tag); return this; }
    @Override
    public boolean m_269533_(TagKey<DamageType> tag) {
        return runtimeTags.contains(tag) || super.m_269533_(tag);
    }
}
