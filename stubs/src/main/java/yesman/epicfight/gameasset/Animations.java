// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animations {
    /**
     * Every attack animation here is built with the same four timing values and a null collider,
     * whereas Epic Fight gives each attack its own timings.
     */
    public static final StaticAnimation EMPTY_ANIMATION = new StaticAnimation(0.0F, "epicfight:empty", Armatures.BIPED);
    public static final StaticAnimation BIPED_HOLD_TACHI = new StaticAnimation(true, "epicfight:biped/living/hold_tachi", Armatures.BIPED);
    public static final StaticAnimation TACHI_AUTO1 = attack("epicfight:biped/combat/tachi_auto1");
    public static final StaticAnimation TACHI_AUTO2 = attack("epicfight:biped/combat/tachi_auto2");
    public static final StaticAnimation TACHI_AUTO3 = attack("epicfight:biped/combat/tachi_auto3");
    public static final StaticAnimation TACHI_DASH = attack("epicfight:biped/combat/tachi_dash");
    public static final StaticAnimation TSUNAMI = new StaticAnimation("epicfight:biped/skill/tsunami", Armatures.BIPED);
    public static final StaticAnimation BIPED_ROLL_FORWARD = new StaticAnimation("epicfight:biped/skill/roll_forward", Armatures.BIPED);

    private static StaticAnimation attack(String path) {
        return new AttackAnimation(0.1F, 0.2F, 0.35F, 0.6F, null, Armatures.BIPED.toolR, path, Armatures.BIPED);
    }
}
