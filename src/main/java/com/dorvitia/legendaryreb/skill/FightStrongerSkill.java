/*
 * Passive that grows stronger as the player loses health. updateContainer stores the missing
 * fraction of max health under FightStr on each server update. Two listeners registered in
 * onInitiate read that value to scale outgoing damage and add attack speed, and onRemoved detaches
 * both by their shared UUID. drawOnGui shows the same value as a tinted icon with a percentage.
 */
package com.dorvitia.legendaryreb.skill;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class FightStrongerSkill extends PassiveSkill {
    /**
     * One UUID serves both listeners; they are told apart by event type, so removal must name each
     * type.
     */
    private static final UUID EVENT_UUID = UUID.fromString("bc59170e-0de1-37ed-810d-1919ac124987");
    public FightStrongerSkill(Builder<? extends Skill> builder) {
        super(builder);
    }
    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID, (event) -> {
            SkillDataManager manager = container.getDataManager();
            float multiplier = 0.0F;
            if (manager.hasData(LegendaryRebDataKeys.FightStr.get())) {
                // The damage multiplier is 1 + 6 × ratio: at half health (ratio 0.5) damage is
                // multiplied by 4, and at full health by 1.
                multiplier = manager.getDataValue(LegendaryRebDataKeys.FightStr.get()) * 6.0F + 1.0F;
            }
            event.setDamage(event.getDamage() * multiplier);
        });
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID, (event) -> {
            SkillDataManager manager = container.getDataManager();
            float bonus = 0.0F;
            if (manager.hasData(LegendaryRebDataKeys.FightStr.get())) {
                // Added attack speed is 1.7 × ratio, so a ratio of 0.5 adds 0.85 to whatever speed
                // the event already carries.
                bonus = manager.getDataValue(LegendaryRebDataKeys.FightStr.get()) * 1.7F;
            }
            event.setAttackSpeed(event.getAttackSpeed() + bonus);
        });
    }

    @Override
    public void onRemoved(SkillContainer container) {
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID);
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID);
    }


    @Override
    public void updateContainer(SkillContainer container) {
        if (container.getExecuter() instanceof ServerPlayerPatch serverPlayerPatch) {
            ServerPlayer serverPlayer = serverPlayerPatch.getOriginal();
            // The ratio is (max health − health) / max health, so 20 max and 15 current gives
            // 0.25. It is synced to the client so drawOnGui can read it.
            float ratio = (serverPlayer.m_21233_() - serverPlayer.m_21223_()) / serverPlayer.m_21233_();
            SkillDataManager manager = container.getDataManager();
            manager.setDataSync(LegendaryRebDataKeys.FightStr.get(), ratio, serverPlayer);
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean shouldDraw(SkillContainer container) {
        return true;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y) {
        SkillDataManager manager = container.getDataManager();
        float ratio = 0.0F;
        int color = 0xFFFFFF;
        if (manager.hasData(LegendaryRebDataKeys.FightStr.get())) {
            ratio = manager.getDataValue(LegendaryRebDataKeys.FightStr.get());
            color = (int) (0xFF0049 * ratio + 0xFFFFFF * (1.0F - ratio));
        }

        PoseStack poseStack = guiGraphics.m_280168_();
        // The pushed pose is offset 16 left and by the GUI's sliding progress, then popped at the
        // end so the shift does not affect later drawing.
        poseStack.m_85836_();
        poseStack.m_252880_(-16.0F, gui.getSlidingProgression() , 0.0F);
        // Green and blue fall as the ratio rises, tinting the icon redder as health drops; a ratio
        // of 0.25 draws with green and blue at 0.75.
        RenderSystem.setShaderColor(1.0F, 1.0F - ratio, 1.0F - ratio, 1.0F);
        guiGraphics.m_280411_(this.getSkillTexture(), (int)x - 16, (int)y - 20, 48, 48, 0.0F, 0.0F, 1, 1, 1, 1);
        // Resets the shader tint so later GUI draws are not colored.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Shows the ratio as a percentage with one decimal, for example 0.25 becomes "25.0%".
        guiGraphics.drawString(gui.font, String.format("%.1f", ratio * 100) + "%", x, y, color, false);
        poseStack.m_85849_();
    }
}
