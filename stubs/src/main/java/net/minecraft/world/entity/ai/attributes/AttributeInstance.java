// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.LinkedHashSet;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; this.baseValue = attribute.m_22082_(); }

    public void m_22100_(double v) { baseValue = v; }

    public void m_22118_(AttributeModifier m) {
        if (modifiers.containsKey(m.m_22209_())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.m_22209_(), m);
    }
    public void m_22130_(AttributeModifier m) { modifiers.remove(m.m_22209_()); }
    public boolean m_22109_(AttributeModifier m) { return modifiers.containsKey(m.m_22209_()); }
    /**
     * Recomputed on every call, where the game caches the value until base or modifiers change.
     */
    public double m_22135_() {
        double d = baseValue;
        for (AttributeModifier m : new ArrayList<>(modifiers.values())) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) d += m.m_22218_();
        double e = d;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) e += d * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) e *= 1.0 + m.m_22218_();
        return attribute.m_6740_(e);
    }
}
