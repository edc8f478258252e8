// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator generator;
    private ItemStack icon;

    private CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.displayName = displayName; this.iconGenerator = icon; this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return displayName; }
    public ItemStack m_40787_() { if (icon == null) icon = iconGenerator.get(); return icon; }
    public Collection<ItemStack> m_261235_() { return m_269498_(new ItemDisplayParameters(false)); }
    /**
     * Minecraft builds and caches the tab's items, rejecting stacks whose count is not one and
     * duplicate entries; this stub rebuilds the list on every call, keeps duplicates and ignores
     * the visibility.
     */
    public List<ItemStack> m_269498_(ItemDisplayParameters params) {
        List<ItemStack> out = new ArrayList<>();
        generator.m_257865_(params, (stack, vis) -> out.add(stack));
        return out;
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public static class ItemDisplayParameters {
        private final boolean hasPermissions;
        public ItemDisplayParameters(boolean hasPermissions) { this.hasPermissions = hasPermissions; }
    }

    @FunctionalInterface
    public interface Output {
        void m_246342_(ItemStack stack, TabVisibility visibility);
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void m_246342_(ItemStack stack) { m_246342_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { this.generator = g; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); }
    }
}
