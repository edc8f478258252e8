// Stand-in for Weapons of Miracles (WOM): only what this mod calls.
package reascer.wom.world.damagesources;

import yesman.epicfight.world.damagesource.ExtraDamageInstance;

public class WOMExtraDamageInstance {
    public static final ExtraDamageInstance.ExtraDamage WOM_TARGET_CURRENT_HEALTH = new ExtraDamageInstance.ExtraDamage(
            (attacker, itemstack, target, baseDamage, params) -> target.m_21223_() * (params.length > 0 ? params[0] : 0.0F));
}
