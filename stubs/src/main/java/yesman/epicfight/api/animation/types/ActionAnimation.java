// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.model.armature.Armature;

public class ActionAnimation extends StaticAnimation {
    public ActionAnimation(float convertTime, String path, Armature armature) {
        super(convertTime, path, armature);
    }
}
