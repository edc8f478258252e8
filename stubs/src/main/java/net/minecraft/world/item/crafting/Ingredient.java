// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }

    public static Ingredient m_151265_() { return f_43901_; }
    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> l = new ArrayList<>();
        for (ItemLike i : items) l.add(i.m_5456_());
        return new Ingredient(List.copyOf(l));
    }
    /**
     * An ingredient with no items rejects every stack here, while the game's empty ingredient
     * accepts empty stacks.
     */
    @Override public boolean test(ItemStack s) { return s != null && items.contains(s.m_41720_()); }
}
