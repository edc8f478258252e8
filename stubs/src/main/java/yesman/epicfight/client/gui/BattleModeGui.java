// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.client.gui;

import net.minecraft.client.gui.Font;

public class BattleModeGui {
    public final Font font;
    protected float sliding;

    public BattleModeGui(Font font) { this.font = font; }

    public float getSlidingProgression() { return sliding; }
}
