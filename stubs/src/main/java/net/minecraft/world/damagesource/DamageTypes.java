// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class DamageTypes {
    private DamageTypes() {}

    public static final ResourceKey<DamageType> f_268515_ = key("magic");
    public static final ResourceKey<DamageType> f_268631_ = key("generic");
    public static final ResourceKey<DamageType> FALL = key("fall");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("fell_out_of_world");
    public static final ResourceKey<DamageType> FIREBALL = key("fireball");
    private static final String[][] TYPES = {
            {"magic", "magic"}, {"generic", "generic"}, {"in_fire", "inFire"}, {"on_fire", "onFire"}, {"lava", "lava"},
            {"hot_floor", "hotFloor"}, {"fall", "fall"}, {"drown", "drown"}, {"lightning_bolt", "lightningBolt"},
            {"fell_out_of_world", "outOfWorld"}, {"generic_kill", "genericKill"}, {"indirect_magic", "indirectMagic"},
            {"mob_attack", "mob"}, {"mob_attack_no_aggro", "mob"}, {"player_attack", "player"}, {"arrow", "arrow"},
            {"trident", "trident"}, {"mob_projectile", "mob"}, {"fireworks", "fireworks"}, {"fireball", "fireball"},
            {"unattributed_fireball", "onFire"}, {"wither_skull", "witherSkull"}, {"thrown", "thrown"},
            {"explosion", "explosion"}, {"player_explosion", "explosion.player"}, {"bad_respawn_point", "badRespawnPoint"},
            {"thorns", "thorns"}, {"starve", "starve"}, {"wither", "wither"}, {"freeze", "freeze"}, {"in_wall", "inWall"},
            {"cramming", "cramming"}, {"cactus", "cactus"}, {"fly_into_wall", "flyIntoWall"}, {"dragon_breath", "dragonBreath"},
            {"stalagmite", "stalagmite"}, {"falling_block", "fallingBlock"}, {"falling_anvil", "anvil"},
            {"falling_stalactite", "fallingStalactite"}, {"sting", "sting"}, {"sonic_boom", "sonic_boom"},
            {"outside_border", "outsideBorder"}, {"sweet_berry_bush", "sweetBerryBush"}, {"dry_out", "dryout"}};

    private static boolean booted;

    public static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
    }

    public static synchronized MappedRegistry<DamageType> bootstrap() {
        MappedRegistry<DamageType> reg = RegistryAccess.HOST.m_175515_(Registries.f_268580_);
        if (booted) return reg;
        booted = true;
        for (String[] t : TYPES) {
            ResourceLocation id = new ResourceLocation("minecraft", t[0]);
            // Every type gets exhaustion 0.1 here, though the game gives several, magic among
            // them, 0.
            if (reg.m_7745_(id) == null) reg.register(id, new DamageType(t[1]));
        }
        for (Map.Entry<String, Set<String>> tag : standin.Tags.DAMAGE_TYPES.entrySet()) {
            TagKey<DamageType> tk = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(tag.getKey()));
            for (String type : tag.getValue()) {
                reg.m_203636_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))).ifPresent(h -> h.tags.add(tk));
            }
        }
        return reg;
    }

    public static Holder.Reference<DamageType> holder(ResourceKey<DamageType> key) { return bootstrap().m_246971_(key); }
}
