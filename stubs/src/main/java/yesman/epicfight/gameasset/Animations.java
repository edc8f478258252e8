// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animations {
    public static final StaticAnimation EMPTY_ANIMATION = new StaticAnimation(0.0F, "epicfight:empty", Armatures.BIPED);
    public static final StaticAnimation BIPED_HOLD_TACHI = new StaticAnimation(true, "epicfight:biped/living/hold_tachi", Armatures.BIPED);
    public static final StaticAnimation TACHI_AUTO1 = new StaticAnimation("epicfight:biped/combat/tachi_auto1", Armatures.BIPED);
    public static final StaticAnimation TACHI_AUTO2 = new StaticAnimation("epicfight:biped/combat/tachi_auto2", Armatures.BIPED);
    public static final StaticAnimation TACHI_AUTO3 = new StaticAnimation("epicfight:biped/combat/tachi_auto3", Armatures.BIPED);
    public static final StaticAnimation TACHI_DASH = new StaticAnimation("epicfight:biped/combat/tachi_dash", Armatures.BIPED);
    public static final StaticAnimation TSUNAMI = new StaticAnimation("epicfight:biped/skill/tsunami", Armatures.BIPED);
    public static final StaticAnimation BIPED_ROLL_FORWARD = new StaticAnimation("epicfight:biped/skill/roll_forward", Armatures.BIPED);
}
