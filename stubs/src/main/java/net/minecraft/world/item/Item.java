// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /**
     * Minecraft fixes these two modifier UUIDs as literal constants; this stub derives them from
     * name bytes, so they differ from the game's values.
     */
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("standin:base_attack_damage".getBytes());
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("standin:base_attack_speed".getBytes());

    private final int maxStackSize, maxDamage;
    private final boolean fireResistant;
    private final Rarity rarity;
    private ResourceLocation builtInId;

    public Item(Properties p) {
        this.maxStackSize = p.maxStackSize; this.maxDamage = p.maxDamage; this.fireResistant = p.fireResistant; this.rarity = p.rarity;
    }

    /**
     * Stub-only hook that names a vanilla item without a registry; id() falls back to it when the
     * registry has no key.
     */
    public Item builtIn(String id) { builtInId = new ResourceLocation(id); return this; }

    public ResourceLocation id() {
        ResourceLocation r = ForgeRegistries.ITEMS.getKey(this);
        return r != null ? r : builtInId;
    }

    public Item m_5456_() { return this; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public boolean m_41462_() { return fireResistant; }
    public int maxDamage() { return maxDamage; }
    public int m_8105_(ItemStack stack) { return 0; }
    public int m_6473_() { return 0; }
    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return rarity;
        if (rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON) return Rarity.RARE;
        if (rarity == Rarity.RARE) return Rarity.EPIC;
        return rarity;
    }
    public Rarity rarity() { return rarity; }
    public String m_5524_() {
        ResourceLocation id = id();
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
    public String m_5671_(ItemStack stack) { return m_5524_(); }
    @Override public String toString() { ResourceLocation id = id(); return id == null ? "item@" + Integer.toHexString(hashCode()) : id.toString(); }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        boolean fireResistant;
        Rarity rarity = Rarity.COMMON;

        public Properties m_41503_(int d) { maxDamage = d; maxStackSize = 1; return this; }
        public Properties m_41499_(int d) { return maxDamage == 0 ? m_41503_(d) : this; }
        public Properties m_41486_() { fireResistant = true; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
    }
}
