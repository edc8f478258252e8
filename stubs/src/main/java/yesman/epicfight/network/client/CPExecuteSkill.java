// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.network.client;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;

public class CPExecuteSkill {
    private final int skillSlot;
    private final FriendlyByteBuf buffer;

    public CPExecuteSkill(int skillSlot) {
        this.skillSlot = skillSlot;
        this.buffer = new FriendlyByteBuf(Unpooled.buffer());
    }

    public int getSkillSlot() { return skillSlot; }
    public FriendlyByteBuf getBuffer() { return buffer; }
}
