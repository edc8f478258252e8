// Stand-in host: the item tags read from the mod's data and a small built-in damage type tag table.
package standin;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Tags {
    private Tags() {}

    public static final Map<ResourceLocation, Set<Item>> ITEMS = new HashMap<>();

    /**
     * Damage type tags here are fixed lists filled once when the class loads and never reloaded,
     * unlike Minecraft, which loads damage type tags from data packs where other packs can add
     * entries.
     */
    public static final Map<String, Set<String>> DAMAGE_TYPES = new HashMap<>();

    static {
        damage("minecraft:is_fire", "in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball");
        damage("minecraft:is_projectile", "arrow", "trident", "mob_projectile", "fireworks", "fireball", "unattributed_fireball", "wither_skull", "thrown");
        damage("minecraft:is_explosion", "explosion", "player_explosion", "bad_respawn_point", "fireworks");
        damage("minecraft:is_fall", "fall", "stalagmite");
        damage("minecraft:is_drowning", "drown");
        damage("minecraft:is_freezing", "freeze");
        damage("minecraft:is_lightning", "lightning_bolt");
        damage("minecraft:bypasses_invulnerability", "fell_out_of_world", "generic_kill");
        damage("minecraft:bypasses_armor", "on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither", "dragon_breath",
                "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border");
        damage("minecraft:bypasses_shield", "on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither", "dragon_breath",
                "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border", "falling_anvil", "falling_stalactite");
        damage("minecraft:bypasses_effects", "starve");
        damage("minecraft:bypasses_resistance", "fell_out_of_world", "generic_kill");
        damage("minecraft:bypasses_enchantments", "sonic_boom");
        damage("minecraft:bypasses_cooldown");
        damage("minecraft:witch_resistant_to", "magic", "indirect_magic", "sonic_boom", "thorns");
        damage("minecraft:is_magic", "magic", "indirect_magic");
        damage("minecraft:no_impact", "drown");
        damage("minecraft:avoids_guardian_thorns", "magic", "indirect_magic", "thorns", "explosion", "player_explosion");
        alias("minecraft:f_268738_", "minecraft:bypasses_armor");
        alias("minecraft:f_268490_", "minecraft:bypasses_shield");
        alias("minecraft:f_268630_", "minecraft:bypasses_invulnerability");
        alias("minecraft:f_268437_", "minecraft:bypasses_cooldown");
        alias("minecraft:f_268413_", "minecraft:bypasses_effects");
        alias("minecraft:f_273918_", "minecraft:bypasses_resistance");
        alias("minecraft:f_276146_", "minecraft:bypasses_enchantments");
        alias("minecraft:f_268745_", "minecraft:is_fire");
        alias("minecraft:f_268549_", "minecraft:is_explosion");
        alias("minecraft:f_268415_", "minecraft:is_projectile");
        alias("minecraft:f_268725_", "minecraft:is_lightning");
    }

    private static void alias(String tag, String same) { DAMAGE_TYPES.put(tag, DAMAGE_TYPES.computeIfAbsent(same, k -> new LinkedHashSet<>())); }

    private static void damage(String tag, String... types) {
        Set<String> set = DAMAGE_TYPES.computeIfAbsent(tag, k -> new LinkedHashSet<>());
        for (String t : types) set.add(t.contains(":") ? t : "minecraft:" + t);
    }
}
