/*
 * A weapon innate skill with no consumption cost that plays LIGHTNING_FLASH and keeps its state in
 * synced data values. executeOnServer checks the FlashTime counter: a positive value clears it,
 * starts an 8-step FlashTime1 countdown, and plays the animation with -0.49F instead of 0.0F.
 * updateContainer counts both timers down on the server. It then applies the FlashSpeed1-3 vector
 * as motion on both sides, and clears and deactivates the container. drawOnGui draws an icon while
 * either timer is positive, sized from FlashTime1.
 */
package com.dorvitia.legendaryreb.skill;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class LightningFlashSkill extends WeaponInnateSkill {
    private static final UUID EVENT_UUID = UUID.fromString("bc41639e-0de8-11ed-810d-1919ac114294");
    public LightningFlashSkill(Skill.Builder<? extends Skill> builder) {
        super(builder);
    }
    /**
     * Consumption is zeroed locally and for the client on the server only, while the container
     * resource is cleared on both sides.
     */
    @Override
    public void onInitiate(SkillContainer container) {
        if(container.getExecuter() instanceof ServerPlayerPatch serverPlayerPatch){
           this.setConsumption(container, 0);
           this.setConsumptionSynchronize(serverPlayerPatch, 0);
        }
        container.setResource(0);
    }
    /**
     * Only the server resets the five values, and setDataSync sends each one to the owning player,
     * so the client timers and the speed vector also read zero afterwards.
     */
    @Override
    public void onRemoved(SkillContainer container) {
        if(container.getExecuter() instanceof ServerPlayerPatch serverPlayerPatch){
            SkillDataManager dataManager = container.getDataManager();
            ServerPlayer player = serverPlayerPatch.getOriginal();
            dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed1.get(), 0F, player);
            dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed2.get(), 0F, player);
            dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed3.get(), 0F, player);
            dataManager.setDataSync(LegendaryRebDataKeys.FlashTime.get(),0,player);
            dataManager.setDataSync(LegendaryRebDataKeys.FlashTime1.get(),0,player);
        }
    }
    @Override
    public void executeOnServer(ServerPlayerPatch executer, FriendlyByteBuf args) {
        // Runs when stamina for the current consumption is taken, or when m_7500_ on the player is
        // true.
        if (executer.consumeForSkill(this, Resource.STAMINA, this.consumption) || executer.getOriginal().m_7500_()) {
            ServerPlayer player = executer.getOriginal();
            SkillDataManager dataManager = executer.getSkill(LegendaryRebSkills.LightningFlash).getDataManager();
            int time = dataManager.getDataValue(LegendaryRebDataKeys.FlashTime.get());
            // A positive FlashTime opens a follow-up: it is closed here, and FlashTime1 is set to
            // 8 for the countdown in updateContainer and the icon size in drawOnGui.
            if(time>0){
                dataManager.setDataSync(LegendaryRebDataKeys.FlashTime.get(), 0, player);
                dataManager.setDataSync(LegendaryRebDataKeys.FlashTime1.get(), 8, player);
				executer.playAnimationSynchronized(LegendaryRebAnimations.LIGHTNING_FLASH,-0.49F);
            }else{
                executer.playAnimationSynchronized(LegendaryRebAnimations.LIGHTNING_FLASH,0.0F);
            }
        }
    }
    @Override
    public boolean isExecutableState(PlayerPatch<?> executer) {
        // State is refreshed before movementLocked is read, so a locked player can still cast
        // while FlashTime is positive; for example, FlashTime 3 with movement locked returns true.
        executer.updateEntityState();
        int time = executer.getSkill(LegendaryRebSkills.LightningFlash).getDataManager().getDataValue(LegendaryRebDataKeys.FlashTime.get());
        return !executer.getEntityState().movementLocked() || time > 0;
    }
    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        SkillDataManager dataManager = container.getDataManager();
        if(container.getExecuter() instanceof ServerPlayerPatch serverPlayerPatch){
            // Consumption is set back to 0 on every server update, not only in onInitiate.
            this.setConsumption(container, 0);
            this.setConsumptionSynchronize(serverPlayerPatch, 0);
            ServerPlayer player = serverPlayerPatch.getOriginal();
            // Both timers drop by one per update and stop at 0, and hasData skips a key that is
            // absent; FlashTime1 set to 8 reaches 0 after eight updates.
            if(dataManager.hasData(LegendaryRebDataKeys.FlashTime1.get())){
                int time1 = dataManager.getDataValue(LegendaryRebDataKeys.FlashTime1.get());
                if(time1>0){
                    dataManager.setDataSync(LegendaryRebDataKeys.FlashTime1.get(), time1-1,player);
                }
            }
            if(dataManager.hasData(LegendaryRebDataKeys.FlashTime.get())){
                int time = dataManager.getDataValue(LegendaryRebDataKeys.FlashTime.get());
                if(time>0){
                    dataManager.setDataSync(LegendaryRebDataKeys.FlashTime.get(), time-1,player);
                }
            }
        }
        // Runs on both sides: when all three speed keys exist, their values form a vector that
        // m_20256_ sets on the player, skipped when m_82553_ is 0, so the zeros from onRemoved
        // apply nothing.
        if(dataManager.hasData(LegendaryRebDataKeys.FlashSpeed1.get())&&dataManager.hasData(LegendaryRebDataKeys.FlashSpeed2.get())
                &&dataManager.hasData(LegendaryRebDataKeys.FlashSpeed3.get())){
            float x = dataManager.getDataValue(LegendaryRebDataKeys.FlashSpeed1.get());
            float y = dataManager.getDataValue(LegendaryRebDataKeys.FlashSpeed2.get());
            float z = dataManager.getDataValue(LegendaryRebDataKeys.FlashSpeed3.get());
            Vec3 speed = new Vec3(x,y,z);
            Player player = container.getExecuter().getOriginal();
            if(speed.m_82553_()!=0){
                player.m_20256_(speed);
            }
        }
        // The resource is cleared and the container deactivated at the end of every update.
        container.setResource(0);
        container.deactivate();
    }
    @OnlyIn(Dist.CLIENT)
    public boolean shouldDraw(SkillContainer container) {
        return true;
    }
    @OnlyIn(Dist.CLIENT)
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y) {
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        int size = 75;
        int time = container.getDataManager().getDataValue(LegendaryRebDataKeys.FlashTime.get());
        int time1 = container.getDataManager().getDataValue(LegendaryRebDataKeys.FlashTime1.get());
        // Size starts at 75, and a running FlashTime1 makes it 95*(1-0.5/time1), truncated: time1
        // 8 gives 89 and time1 1 gives 47, so the icon shrinks as the countdown ends.
        if(time1>0){
            size = (int)(95 * (1F-0.5F/time1));
        }
        if(time>0||time1>0){
            Window window = Minecraft.m_91087_().m_91268_();
            int width = window.m_85445_();
            int height = window.m_85446_();
            // The icon is centred 100 pixels right of the screen centre; with width 320 and size
            // 75, x is 160+100-37 = 223.
            guiGraphics.m_280411_(new ResourceLocation("legendaryreb","textures/gui/skills/lightning_flash.png"),
                    width / 2 +100 - size/ 2, height / 2 - size / 2, size, size, 0.0F, 0.0F, 1, 1, 1, 1 );
        }
        poseStack.m_85849_();
    }
}
