// Stand-in for Minecraft 1.20.1 (host): input read from the movement key bindings; only what this mod and the host call.
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class KeyboardInput extends Input {
    private final Options options;

    public KeyboardInput(Options options) {
        this.options = options;
    }

    @Override
    public void m_214106_(boolean slowDown, float slowDownFactor) {
        f_108568_ = options.keyUp.m_90857_();
        f_108569_ = options.keyDown.m_90857_();
        f_108570_ = options.keyLeft.m_90857_();
        f_108571_ = options.keyRight.m_90857_();
        f_108572_ = options.keyJump.m_90857_();
        f_108573_ = options.keyShift.m_90857_();
        f_108567_ = f_108568_ == f_108569_ ? 0.0F : (f_108568_ ? 1.0F : -1.0F);
        f_108566_ = f_108570_ == f_108571_ ? 0.0F : (f_108570_ ? 1.0F : -1.0F);
        if (slowDown) {
            f_108567_ *= slowDownFactor;
            f_108566_ *= slowDownFactor;
        }
    }
}
