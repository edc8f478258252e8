// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

public class ProjectileImpactEvent extends EntityEvent {
    /**
     * Unlike Forge's event, this stub has no getter for this hit result or for the projectile.
     */
    private final HitResult ray;
    private final Projectile projectile;

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
        this.ray = ray;
        this.projectile = projectile;
    }

    @Override public boolean isCancelable() { return true; }
}
