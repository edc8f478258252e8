// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    private int fuse = 80;
    private LivingEntity owner;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.TNT, level);
        m_6034_(x, y, z);
        // Minecraft takes this launch angle from the level's random source; this stub uses
        // Math.random, or zero when there is no level.
        double a = level == null ? 0 : Math.random() * Math.PI * 2;
        m_20334_(-Math.sin(a) * 0.02, 0.2, -Math.cos(a) * 0.02);
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        this.owner = owner;
    }

    public void m_32085_(int f) { fuse = f; }
    public LivingEntity m_19749_() { return owner; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.98));
        if (--fuse <= 0) {
            m_146870_();
            if (!m_9236_().f_46443_) m_9236_().explode(this, m_20185_(), m_20186_() + 0.0625, m_20189_(), 4.0F);
        }
    }

    @Override public boolean m_6087_() { return !m_213877_(); }
}
