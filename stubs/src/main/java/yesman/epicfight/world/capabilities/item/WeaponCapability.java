// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.capabilities.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class WeaponCapability extends CapabilityItem {
    public static class Builder extends CapabilityItem.Builder {
        protected Function<LivingEntityPatch<?>, Style> styleProvider = p -> Styles.ONE_HAND;
        protected Skill passiveSkill;
        protected final Map<Style, Function<ItemStack, Skill>> innateSkills = new HashMap<>();
        protected final Map<Style, List<StaticAnimation>> combos = new LinkedHashMap<>();
        protected final Map<Style, Map<LivingMotion, StaticAnimation>> livingMotionModifiers = new LinkedHashMap<>();
        protected Collider collider;
        protected boolean canBePlacedOffhand = true;

        @Override public Builder category(WeaponCategory category) { super.category(category); return this; }
        public Builder styleProvider(Function<LivingEntityPatch<?>, Style> provider) { this.styleProvider = provider; return this; }
        public Builder passiveSkill(Skill skill) { this.passiveSkill = skill; return this; }
        public Builder innateSkill(Style style, Function<ItemStack, Skill> skill) { innateSkills.put(style, skill); return this; }
        public Builder newStyleCombo(Style style, StaticAnimation... animations) { combos.put(style, List.of(animations)); return this; }
        public Builder livingMotionModifier(Style style, LivingMotion motion, StaticAnimation animation) {
            livingMotionModifiers.computeIfAbsent(style, s -> new LinkedHashMap<>()).put(motion, animation);
            return this;
        }
        public Builder collider(Collider collider) { this.collider = collider; return this; }
        public Builder canBePlacedOffhand(boolean canBePlacedOffhand) { this.canBePlacedOffhand = canBePlacedOffhand; return this; }
        @Override public WeaponCapability build() { return new WeaponCapability(this); }
    }

    public static Builder builder() { return new Builder(); }

    protected final Function<LivingEntityPatch<?>, Style> styleProvider;
    protected final Skill passiveSkill;
    protected final Map<Style, Function<ItemStack, Skill>> innateSkills;
    protected final Map<Style, List<StaticAnimation>> combos;
    protected final Map<Style, Map<LivingMotion, StaticAnimation>> livingMotionModifiers;
    protected final Collider collider;
    protected final boolean canBePlacedOffhand;

    protected WeaponCapability(Builder b) {
        super(b);
        this.styleProvider = b.styleProvider;
        this.passiveSkill = b.passiveSkill;
        this.innateSkills = Map.copyOf(b.innateSkills);
        this.combos = new LinkedHashMap<>(b.combos);
        this.livingMotionModifiers = new LinkedHashMap<>(b.livingMotionModifiers);
        this.collider = b.collider;
        this.canBePlacedOffhand = b.canBePlacedOffhand;
    }

    @Override public Style getStyle(LivingEntityPatch<?> entitypatch) { return styleProvider.apply(entitypatch); }

    @Override
    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack stack) {
        Function<ItemStack, Skill> f = innateSkills.get(getStyle(playerpatch));
        return f == null ? null : f.apply(stack);
    }

    @Override public Skill getPassiveSkill() { return passiveSkill; }

    @Override
    public List<StaticAnimation> getAutoAttckMotion(PlayerPatch<?> playerpatch) {
        return combos.getOrDefault(getStyle(playerpatch), List.of());
    }

    @Override public boolean canBePlacedOffhand() { return canBePlacedOffhand; }
    /** Host: a style with a BLOCK motion raises the weapon on use (Epic Fight's UseAnim.BLOCK). */
    public boolean guards(LivingEntityPatch<?> p) { return livingMotionModifiers.getOrDefault(getStyle(p), Map.of()).containsKey(yesman.epicfight.api.animation.LivingMotions.BLOCK); }
}
