// Stand-in for Minecraft 1.20.1 (host): the camera looks from the local player; only what this mod calls.
package net.minecraft.client;

public class Camera {
    public float m_90590_() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ != null ? mc.f_91074_.m_146908_() : 0.0F;
    }

}
