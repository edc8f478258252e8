// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.gameasset;

import yesman.epicfight.model.armature.HumanoidArmature;

public class Armatures {
    public static final HumanoidArmature BIPED = new HumanoidArmature("epicfight:entity/biped");
}
