// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(Registry<DamageType> types) { this.types = types; }

    public DamageSource m_269079_(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(types.m_246971_(key), direct, causing);
    }
    public DamageSource m_269298_(ResourceKey<DamageType> key) { return new DamageSource(types.m_246971_(key)); }
    /**
     * Makes a new source per call; the game hands out one cached source here and below.
     */
    public DamageSource m_269425_() { return m_269298_(DamageTypes.f_268515_); }
    public DamageSource m_269341_() { return m_269298_(DamageTypes.FELL_OUT_OF_WORLD); }
    public DamageSource m_269453_(Entity fireball, Entity owner) {
        return m_269079_(owner == null ? key("unattributed_fireball") : DamageTypes.FIREBALL, fireball, owner);
    }
    private static ResourceKey<DamageType> key(String path) { return DamageTypes.key(path); }
}
