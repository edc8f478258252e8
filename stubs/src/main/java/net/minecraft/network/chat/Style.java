// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

/**
 * Carries only colour, the five flags and insertion; the game's Style also holds click and hover
 * events and a font, and compares them too.
 */
public final class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null);

    private final TextColor color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;
    private final String insertion;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, String insertion) {
        this.color = color; this.bold = bold; this.italic = italic; this.underlined = underlined;
        this.strikethrough = strikethrough; this.obfuscated = obfuscated; this.insertion = insertion;
    }

    public TextColor m_131135_() { return color; }
    /**
     * Compares by value, so any style whose fields are all null counts as empty; the game checks
     * identity with its single empty instance.
     */
    public boolean m_131179_() { return this.equals(f_131099_); }

    public Style m_131148_(TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated, insertion); }
    public Style m_178520_(int rgb) { return m_131148_(TextColor.m_131266_(rgb)); }
    public Style m_131140_(ChatFormatting f) { return m_131148_(f == null ? null : TextColor.m_131270_(f)); }
    public Style m_131136_(Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated, insertion); }
    public Style m_131155_(Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated, insertion); }
    public Style m_131162_(Boolean b) { return new Style(color, bold, italic, b, strikethrough, obfuscated, insertion); }
    public Style m_131138_(String s) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, s); }
    public Style m_131157_(ChatFormatting f) {
        switch (f) {
            case BOLD: return m_131136_(true);
            case ITALIC: return m_131155_(true);
            case UNDERLINE: return m_131162_(true);
            case STRIKETHROUGH: return new Style(color, bold, italic, underlined, true, obfuscated, insertion);
            case OBFUSCATED: return new Style(color, bold, italic, underlined, strikethrough, true, insertion);
            case RESET: return f_131099_;
            default: return m_131140_(f);
        }
    }
    @Override public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold) && Objects.equals(s.italic, italic)
            && Objects.equals(s.underlined, underlined) && Objects.equals(s.strikethrough, strikethrough)
            && Objects.equals(s.obfuscated, obfuscated) && Objects.equals(s.insertion, insertion);
    }
    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, insertion); }
    @Override public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
            + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + ", insertion=" + insertion + "}";
    }
}
