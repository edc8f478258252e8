/*
 * Registers one client key mapping and turns each press of it into a heavy-attack action. The
 * overridden m_7249_ spots each change from up to down, sends a HeavyAttackMessage(0, 0) to the
 * server, and also runs HeavyAttackMessage.pressAction locally for the client player. A separate
 * listener calls m_90859_ on the mapping each client tick while f_91080_ is null.
 */
package com.dorvitia.legendaryreb.keymapping;

import com.dorvitia.legendaryreb.LegendaryRebMod;
import com.dorvitia.legendaryreb.net.HeavyAttackMessage;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LegendaryRebKeyMappings {
    public static final KeyMapping HeavyAttack = new KeyMapping("key.test.heavy_attack", 88, "key.categories.legendaryreb") {
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            // isDownOld makes this fire once per press: for the calls true, true, false, true,
            // only the first and fourth send.
            if (isDownOld != isDown && isDown) {
                LegendaryRebMod.PACKET_HANDLER.sendToServer(new HeavyAttackMessage(0, 0));
                // The packet is sent even when there is no client player; only the local
                // pressAction call needs f_91074_.
                if (Minecraft.m_91087_().f_91074_ != null)
                    HeavyAttackMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
            }
            isDownOld = isDown;
        }
    };
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(HeavyAttack);
    }
    /**
     * With no bus argument, this nested class listens on the Forge event bus, which is where
     * ClientTickEvent is posted.
     */
    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class KeyEventListener {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (Minecraft.m_91087_().f_91080_ == null) {
                HeavyAttack.m_90859_();
            }
        }
    }
}
