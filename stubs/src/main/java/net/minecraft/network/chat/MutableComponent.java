// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final boolean translatable;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(boolean translatable, String text, Object[] args) {
        this.translatable = translatable; this.text = text; this.args = args;
    }

    public String text() { return text; }
    public Object[] args() { return args.clone(); }

    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; }
    @Override public Style m_7383_() { return style; }
    @Override public List<Component> m_7360_() { return siblings; }
    @Override public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(translatable, text, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    @Override public String getString() {
        StringBuilder b = new StringBuilder();
        if (!translatable) b.append(text);
        else {
            String t = TRANSLATIONS.get(text);
            if (t == null) b.append(text);
            else {
                Object[] a = Arrays.stream(args).map(o -> o instanceof Component c ? c.getString() : o).toArray();
                // Uses Java's String.format, so any Java specifier works here, while the game's
                // translations accept only %s and %n$s and show the raw template for anything
                // else.
                try { b.append(String.format(t, a)); } catch (RuntimeException e) { b.append(t); }
            }
        }
        for (Component s : siblings) b.append(s.getString());
        return b.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && c.translatable == translatable && c.text.equals(text)
            && Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }
    @Override public int hashCode() { return text.hashCode() * 31 + style.hashCode(); }
    @Override public String toString() {
        return (translatable ? "translation{key='" + text + "', args=" + Arrays.toString(args) + "}" : "literal{" + text + "}")
            + (style.m_131179_() ? "" : "[" + style + "]") + (siblings.isEmpty() ? "" : siblings.toString());
    }
}
