// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.effect;

/**
 * Unlike the game's speed and luck effects, these carry no attribute modifiers.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF, "speed");
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23, "blindness");
    public static final MobEffect f_19620_ = new MobEffect(MobEffectCategory.HARMFUL, 0xCEFFFF, "levitation");
    public static final MobEffect f_19621_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x59C106, "luck");
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xF3CFB9, "slow_falling");
}
