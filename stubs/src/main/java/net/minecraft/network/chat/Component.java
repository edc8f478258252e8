// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(false, text, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(true, key, new Object[0]); }
    static MutableComponent m_237119_() { return m_237113_(""); }

    Style m_7383_();
    List<Component> m_7360_();
    String getString();
    MutableComponent m_6881_();
}
