// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LargeFireball extends Fireball {
    public int f_37197_ = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }
    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int power) {
        super(EntityType.FIREBALL, shooter, dx, dy, dz, level);
        this.f_37197_ = power;
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (!m_9236_().f_46443_) {
            // Minecraft also passes a fire flag from the mob-griefing rule and a mob interaction
            // mode; here only the power is passed.
            m_9236_().explode(this, m_20185_(), m_20186_(), m_20189_(), f_37197_);
            m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (!m_9236_().f_46443_) hit.m_82443_().m_6469_(m_269291_().m_269453_(this, m_19749_()), 6.0F);
    }
}
