// Stand-in for Weapons of Miracles (WOM): only what this mod calls.
package reascer.wom.particle;

import java.util.function.Supplier;
import net.minecraft.core.particles.SimpleParticleType;

public class WOMParticles {
    public static final Supplier<SimpleParticleType> OVERBLOOD_HIT = type("wom:overblood_hit");
    public static final Supplier<SimpleParticleType> KATANA_SHEATHED_HIT = type("wom:katana_sheathed_hit");
    public static final Supplier<SimpleParticleType> SOLAR_OBSCURIDAD_POLVORA_HIT = type("wom:solar_obscuridad_polvora_hit");
    public static final Supplier<SimpleParticleType> ENTITY_AFTER_IMAGE_WEAPON = type("wom:entity_after_image_weapon");
    public static final Supplier<SimpleParticleType> WOM_GROUND_SLAM = type("wom:wom_ground_slam");
    public static final Supplier<SimpleParticleType> RUINE_COMET_AIRBURST = type("wom:ruine_comet_airburst");

    /**
     * Each type is built here and never registered, unlike WOM's, which come from its particle
     * registry.
     */
    private static Supplier<SimpleParticleType> type(String name) {
        SimpleParticleType type = new SimpleParticleType(false) {
            @Override
            public String toString() {
                return name;
            }
        };
        return () -> type;
    }
}
