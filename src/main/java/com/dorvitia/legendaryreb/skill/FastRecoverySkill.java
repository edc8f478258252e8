/*
 * Passive regeneration applied on each container update for server-side players. A counter under
 * RecoveryT adds one food level every twelfth update, capped at 20, and stamina grows by 0.2 per
 * update up to the maximum.
 */
package com.dorvitia.legendaryreb.skill;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class FastRecoverySkill extends PassiveSkill{
    public FastRecoverySkill(Builder<? extends Skill> builder) {
        super(builder);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        // Only server player patches are handled, and the counter reaches the client through
        // setDataSync.
        if (container.getExecuter() instanceof ServerPlayerPatch playerPatch) {
            ServerPlayer player = playerPatch.getOriginal();
            SkillDataManager manager = container.getDataManager();
            if (manager.hasData(LegendaryRebDataKeys.RecoveryT.get())) {
                int t = manager.getDataValue(LegendaryRebDataKeys.RecoveryT.get());
                // The counter climbs from 0 to 11 and resets on the update that sees 11, so food
                // rises once per twelve updates; nothing happens to food if the RecoveryT key is
                // absent.
                if (t > 10) {
                    manager.setDataSync(LegendaryRebDataKeys.RecoveryT.get(), 0, player);
                    FoodData foodData = playerPatch.getOriginal().m_36324_();
                    foodData.m_38705_(Math.min(foodData.m_38702_() + 1, 20));
                } else {
                    manager.setDataSync(LegendaryRebDataKeys.RecoveryT.get(), t + 1, player);
                }
            }
            float sta = playerPatch.getStamina();
            float max = playerPatch.getMaxStamina();
            if (sta < max) {
                playerPatch.setStamina(sta + 0.2F);
                // Clamp after adding: stamina 9.9 with max 10 becomes 10.1, then is set back to
                // 10.
                if (playerPatch.getStamina() > max) {
                    playerPatch.setStamina(max);
                }
            }
        }
    }
}
