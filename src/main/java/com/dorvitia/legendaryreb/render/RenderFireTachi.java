/*
 * Epic Fight item renderer for the fire tachi that draws two models for players: the blade and a
 * separate sheath stack. The FireTachiPassive skill data decides where each goes. FireSheath false
 * puts the blade on toolR, and FireChange true puts the sheath on toolL. Otherwise each is drawn
 * at the torso joint. If m_6117_ on the original entity is true, both go to the hand joints.
 * Non-players, and players without the skill, get nothing drawn.
 */
package com.dorvitia.legendaryreb.render;

import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import com.dorvitia.legendaryreb.skill.LegendaryRebDataKeys;
import com.dorvitia.legendaryreb.skill.LegendaryRebSkills;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class RenderFireTachi extends RenderItemBase {
    /**
     * Created once per renderer instance and reused on every frame.
     */
    private final ItemStack SheathStack;


    public RenderFireTachi() {
        this.SheathStack =  new ItemStack(LegendaryRebItems.FIRE_TACHI_SHEATH.get());
    }

    @Override
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, HumanoidArmature armature, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        if(entitypatch instanceof PlayerPatch<?> playerPatch){
            // Copied because render multiplies the joint pose into this matrix in place; it is
            // copied again before the sheath for the same reason.
            OpenMatrix4f modelMatrix = new OpenMatrix4f(mainhandcorrectionMatrix);

            SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive);
            if(container != null) {
                SkillDataManager dataManager = container.getDataManager();

                // FireSheath must be present and false for the blade to be held; if it is true or
                // absent, the blade sits at the torso unless m_6117_ is true.
                if ((dataManager.hasData(LegendaryRebDataKeys.FireSheath.get()) && !dataManager.getDataValue(LegendaryRebDataKeys.FireSheath.get())) || playerPatch.getOriginal().m_6117_()) {
                    render(modelMatrix, stack, armature.toolR.getId(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, poses, buffer, poseStack, packedLight);
                } else {
                    render(modelMatrix, stack, armature.torso.getId(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, poses, buffer, poseStack, packedLight);
                }
                // render pushes the pose stack without popping, so each render call is paired with
                // a pop here.
                poseStack.m_85849_();
                modelMatrix = new OpenMatrix4f(mainhandcorrectionMatrix);
                if ((dataManager.hasData(LegendaryRebDataKeys.FireChange.get()) && dataManager.getDataValue(LegendaryRebDataKeys.FireChange.get())) || playerPatch.getOriginal().m_6117_()) {
                    render(modelMatrix, SheathStack, armature.toolL.getId(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, poses, buffer, poseStack, packedLight);
                } else {
                    render(modelMatrix, SheathStack, armature.torso.getId(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, poses, buffer, poseStack, packedLight);
                }
                poseStack.m_85849_();
            }
        }
    }
    //渲染
    private void render(OpenMatrix4f modelMatrix, ItemStack stack, int armature, ItemDisplayContext context, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight) {
        modelMatrix.mulFront(poses[armature]);
        poseStack.m_85836_();
        mulPoseStack(poseStack, modelMatrix);
        Minecraft.m_91087_().m_91291_().m_269128_(stack, context, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
    }
}
