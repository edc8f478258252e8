// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation;

public interface LivingMotion {
    int universalOrdinal();
}
