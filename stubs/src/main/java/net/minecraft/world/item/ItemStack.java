// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Set;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41774_(int n) { count -= n; }
    /**
     * Tag membership here is read from the stub's own Tags table rather than from the item's
     * registry holder.
     */
    public boolean m_204117_(TagKey<Item> t) {
        Set<Item> items = standin.Tags.ITEMS.get(t.m_203868_());
        return items != null && items.contains(m_41720_());
    }
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack c = new ItemStack(item, count);
        if (tag != null) c.tag = tag.m_6426_();
        return c;
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        if (a.m_41619_() || b.m_41619_()) return false;
        return a.m_41720_() == b.m_41720_() && a.m_41613_() == b.m_41613_() && java.util.Objects.equals(a.tag, b.tag);
    }
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41751_(CompoundTag t) { tag = t; }
    public String m_41778_() { return m_41720_().m_5671_(this); }
    public int m_41779_() { return m_41720_().m_8105_(this); }

    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag(); }
    public boolean m_41793_() { return tag != null && tag.m_128425_("Enchantments", 9) && !m_41785_().isEmpty(); }
    public void m_41663_(Enchantment e, int level) {
        CompoundTag t = m_41784_();
        if (!t.m_128425_("Enchantments", 9)) t.m_128365_("Enchantments", new ListTag());
        ListTag list = t.m_128437_("Enchantments", 10);
        list.add(EnchantmentHelper.m_182443_(EnchantmentHelper.idOf(e), level));
    }
    public Map<Enchantment, Integer> getAllEnchantments() { return EnchantmentHelper.m_44831_(this); }
    public int getEnchantmentLevel(Enchantment e) { return EnchantmentHelper.m_44843_(e, this); }
    /**
     * Forge fires an event that can change these modifiers; this stub returns the item's map
     * unchanged.
     */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) { return m_41720_().getAttributeModifiers(slot, this); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
