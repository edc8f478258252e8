// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    private static final Map<Enchantment, ResourceLocation> BUILT_IN = new IdentityHashMap<>();
    private static final Map<ResourceLocation, Enchantment> BUILT_IN_BY_ID = new LinkedHashMap<>();
    static <E extends Enchantment> E builtIn(String id, E e) {
        ResourceLocation r = new ResourceLocation(id);
        BUILT_IN.put(e, r); BUILT_IN_BY_ID.put(r, e);
        return e;
    }

    /**
     * An enchantment missing from the registry gets an invented standin id here, while Minecraft's
     * lookup gives null.
     */
    public static ResourceLocation idOf(Enchantment e) {
        ResourceLocation r = ForgeRegistries.ENCHANTMENTS.getKey(e);
        if (r != null) return r;
        return BUILT_IN.computeIfAbsent(e, k -> {
            ResourceLocation n = new ResourceLocation("standin", "enchantment_" + BUILT_IN.size());
            BUILT_IN_BY_ID.put(n, k);
            return n;
        });
    }

    public static Enchantment byId(ResourceLocation id) {
        if (id == null) return null;
        Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(id);
        if (e == null) e = BUILT_IN_BY_ID.get(id);
        return e;
    }

    public static CompoundTag m_182443_(ResourceLocation id, int level) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("id", id.toString());
        t.m_128376_("lvl", (short) level);
        return t;
    }

    /**
     * Reads only the item's own list, even for enchanted books, whose stored enchantments
     * Minecraft reads instead.
     */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            Enchantment e = byId(ResourceLocation.m_135820_(t.m_128461_("id")));
            if (e != null) map.put(e, (int) t.m_128451_("lvl"));
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> map, ItemStack stack) {
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> e : map.entrySet()) {
            // Drops levels below 1, while Minecraft writes every level and also fills a book's
            // stored list.
            if (e.getKey() != null && e.getValue() != null && e.getValue() > 0) list.add(m_182443_(idOf(e.getKey()), e.getValue()));
        }
        if (list.isEmpty()) stack.m_41784_().m_128473_("Enchantments");
        else stack.m_41784_().m_128365_("Enchantments", list);
    }

    public static int m_44843_(Enchantment e, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ResourceLocation id = idOf(e);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            if (id.equals(ResourceLocation.m_135820_(t.m_128461_("id")))) return Math.max(0, Math.min(255, t.m_128451_("lvl")));
        }
        return 0;
    }

    public static int m_44836_(Enchantment e, LivingEntity entity) {
        int best = 0;
        // Scans every equipment slot, while Minecraft checks only the slots the enchantment names.
        for (EquipmentSlot s : EquipmentSlot.values()) best = Math.max(best, m_44843_(e, entity.m_6844_(s)));
        return best;
    }

    public static float m_220302_(LivingEntity entity) { return m_44836_(Enchantments.SWIFT_SNEAK, entity) * 0.15F; }
}
