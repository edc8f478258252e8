// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.gameasset.Animations;

public class AnimationPlayer {
    private DynamicAnimation play = Animations.EMPTY_ANIMATION;
    private float elapsedTime;
    private float prevElapsedTime;
    private boolean isEnd = true;

    public void setPlayAnimation(DynamicAnimation animation, float startTime) {
        this.play = animation == null ? Animations.EMPTY_ANIMATION : animation;
        this.elapsedTime = startTime;
        this.prevElapsedTime = startTime;
        this.isEnd = animation == null || animation == Animations.EMPTY_ANIMATION;
    }

    public void advance(float delta) {
        this.prevElapsedTime = this.elapsedTime;
        this.elapsedTime += delta;
    }

    public DynamicAnimation getAnimation() {
        return this.play;
    }

    public float getElapsedTime() {
        return this.elapsedTime;
    }

    public float getPrevElapsedTime() {
        return this.prevElapsedTime;
    }

    public boolean isEmpty() {
        return this.play == Animations.EMPTY_ANIMATION;
    }

    public boolean isEnd() {
        return this.isEnd;
    }

    public void markEnd() {
        this.isEnd = true;
    }
}
