// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.collider.OBBCollider;

/**
 * The real class holds many more presets than these four.
 */
public class ColliderPreset {
    public static final Collider FIST = new MultiOBBCollider(3, 0.4D, 0.4D, 0.4D, 0.0D, 1.0D, -0.2D);
    public static final Collider LONGSWORD = new MultiOBBCollider(3, 0.4D, 0.4D, 0.9D, 0.0D, 0.0D, -0.7D);
    public static final Collider SWORD = new MultiOBBCollider(3, 0.4D, 0.4D, 0.7D, 0.0D, 0.0D, -0.35D);
    public static final Collider TACHI = new MultiOBBCollider(3, 0.4D, 0.4D, 0.95D, 0.0D, 0.0D, -0.95D);
}
