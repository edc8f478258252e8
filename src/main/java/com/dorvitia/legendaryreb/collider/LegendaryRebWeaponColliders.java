/*
 * Static hit volumes for attacks, each built once when the class loads and shared by every user.
 * Two kinds are used: single OBBCollider boxes and MultiOBBCollider sets. Both kinds take the same
 * six trailing numbers.
 */
package com.dorvitia.legendaryreb.collider;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.collider.OBBCollider;

public class LegendaryRebWeaponColliders {
    /**
     * FireCollider and LegendaryCollider keep the MultiOBBCollider type, while the rest are
     * widened to Collider, so only those two expose MultiOBBCollider members to callers. The
     * leading 3 or 4 is an integer count passed before the six numbers that the single boxes also
     * take.
     */
    public static final MultiOBBCollider FireCollider = new MultiOBBCollider(3, 0.3D, 0.6D, 1.6D, 0.0D, 0.0D, -0.3D);
    public static final Collider FireDashColider = new OBBCollider(2.8D, 1.7D, 4.7D, 0.0D, 1.2D, -0.2D);
    public static final Collider FireFinalAttackColider = new OBBCollider(11.0D, 8.0D, 18.0D, 0.0D, 0.0D, -13.0D);
    public static final Collider FireAirDashColider = new MultiOBBCollider(4, 0.55D, 0.55D, 1.6D, 0.0D, 0.0D, -0.8D);
    public static final Collider FireAirCometColider = new MultiOBBCollider(4, 0.6D, 0.6D, 1.35D, 0.0D, 0.0D, -0.95D);
    public static final Collider FireBypass = new MultiOBBCollider(4, 0.2D, 1.8D, 0.7D, 0.0D, 1.0D, 0.3D);
    public static final Collider FireOutDraw = new OBBCollider(2.75D, 1.2D, 2.35D, 0.0D, 1.0D, -1.5D);
    public static final Collider LegendaryHeavyAttack = new OBBCollider(2.1D, 2.3D, 4.0D, 0.0D, 2.1D, -2.1D);
    public static final MultiOBBCollider LegendaryCollider = new MultiOBBCollider(4, 0.5D, 0.9D, 2.3D, 0.0D, 0.0D, -0.9D);
    public static final Collider LightningFlash = new OBBCollider(3.25D, 1.2D, 5.55D, 0.0D, 1.0D ,1.5D);
}
