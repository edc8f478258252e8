// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z,
                                     double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(x, y, z, m_146908_(), m_146909_());
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (d != 0.0) { f_36813_ = dx / d * 0.1; f_36814_ = dy / d * 0.1; f_36815_ = dz / d * 0.1; }
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
                                     double dx, double dy, double dz, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
        m_5602_(shooter);
        m_146922_(shooter.m_146908_()); m_146926_(shooter.m_146909_());
    }

    protected boolean m_5931_() { return true; }
    protected ParticleOptions m_5967_() { return ParticleTypes.f_123762_; }
    protected float m_6884_() { return 0.95F; }

    @Override
    public void m_8119_() {
        Level level = m_9236_();
        // Minecraft also discards the projectile on the server when its chunk is not loaded; this
        // stub checks only for a removed owner.
        if (!level.f_46443_ && m_19749_() != null && m_19749_().m_213877_()) { m_146870_(); return; }
        super.m_8119_();
        if (m_5931_()) m_20254_(1);
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
        if (m_213877_()) return;
        m_20101_();
        Vec3 v = m_20184_();
        double x = m_20185_() + v.f_82479_, y = m_20186_() + v.f_82480_, z = m_20189_() + v.f_82481_;
        ProjectileUtil.m_37284_(this, 0.2F);
        // In water Minecraft also spawns bubble particles; here only the inertia changes.
        float inertia = m_20069_() ? 0.8F : m_6884_();
        m_20256_(v.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(inertia));
        level.m_7106_(m_5967_(), x, y + 0.5, z, 0.0, 0.0, 0.0);
        m_6034_(x, y, z);
    }

    @Override public boolean m_6087_() { return true; }
}
