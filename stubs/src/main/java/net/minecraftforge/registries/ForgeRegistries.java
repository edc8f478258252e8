// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForgeRegistries {
    private static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    /**
     * Only six registries exist here, so byName gives null for any other name, where Forge has
     * many more.
     */
    private static <V> IForgeRegistry<V> make(String path) {
        IForgeRegistry<V> r = new ForgeRegistry<>(new ResourceLocation("minecraft", path));
        ALL.add(r);
        return r;
    }

    public static List<IForgeRegistry<?>> all() { return Collections.unmodifiableList(ALL); }

    public static IForgeRegistry<?> byName(ResourceLocation name) {
        for (IForgeRegistry<?> r : ALL) if (r.getRegistryName().equals(name)) return r;
        return null;
    }
}
