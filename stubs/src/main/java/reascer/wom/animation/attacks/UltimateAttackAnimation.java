// Stand-in for Weapons of Miracles (WOM): only what this mod calls.
package reascer.wom.animation.attacks;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.model.armature.Armature;

public class UltimateAttackAnimation extends AttackAnimation {
    public UltimateAttackAnimation(float convertTime, float antic, float contact, float recovery, Collider collider, Joint colliderJoint, String path, Armature armature) {
        super(convertTime, antic, contact, recovery, collider, colliderJoint, path, armature);
    }

}
