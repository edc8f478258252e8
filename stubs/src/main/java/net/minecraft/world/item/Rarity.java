// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

/**
 * Minecraft's Rarity is an enum that Forge extends at runtime; this stub models it as a class
 * whose instances add themselves to a list.
 */
public final class Rarity {
    private static final List<Rarity> VALUES = new ArrayList<>();
    public static final Rarity COMMON = new Rarity("COMMON", ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = new Rarity("UNCOMMON", ChatFormatting.YELLOW);
    public static final Rarity RARE = new Rarity("RARE", ChatFormatting.AQUA);
    public static final Rarity EPIC = new Rarity("EPIC", ChatFormatting.LIGHT_PURPLE);

    private final String name;
    public final ChatFormatting f_43022_;
    private final UnaryOperator<Style> styleModifier;

    private Rarity(String name, ChatFormatting color) {
        this.name = name; this.f_43022_ = color; this.styleModifier = s -> s.m_131140_(color);
        VALUES.add(this);
    }
    private Rarity(String name, UnaryOperator<Style> styleModifier) {
        this.name = name; this.f_43022_ = ChatFormatting.WHITE; this.styleModifier = styleModifier;
        VALUES.add(this);
    }

    public static Rarity create(String name, UnaryOperator<Style> styleModifier) { return new Rarity(name, styleModifier); }
    public static Rarity create(String name, ChatFormatting color) { return new Rarity(name, color); }

    public UnaryOperator<Style> getStyleModifier() { return styleModifier; }
    public String name() { return name; }
    public static List<Rarity> values() { return Collections.unmodifiableList(VALUES); }
    @Override public String toString() { return name; }
}
