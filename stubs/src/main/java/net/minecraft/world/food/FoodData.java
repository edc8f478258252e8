// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    public int m_38702_() { return foodLevel; }
    public void m_38705_(int level) { foodLevel = level; }
}
