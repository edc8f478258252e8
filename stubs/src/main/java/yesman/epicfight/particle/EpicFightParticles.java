// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.particle;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;

public class EpicFightParticles {
    public static final SimpleParticleType BLADE_RUSH_SKILL_TYPE = new SimpleParticleType(false);
    public static final Supplier<ParticleType<?>> BLADE_RUSH_SKILL = () -> BLADE_RUSH_SKILL_TYPE;
}
