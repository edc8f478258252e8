/*
 * Epic Fight item renderer for the legendary sword that always draws on the toolR joint. While a
 * player plays the LegendaryHeavyAttack animation, it shows the LGDS_Wake_Up item instead of the
 * held stack.
 */
package com.dorvitia.legendaryreb.render;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;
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
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class RenderLegendarySword extends RenderItemBase  {
    /**
     * Built once per renderer instance, so the swap does not create a stack each frame.
     */
    private final ItemStack WakeUpStack;
    
    public RenderLegendarySword(){
        this.WakeUpStack = new ItemStack(LegendaryRebItems.LGDS_Wake_Up.get());
    }
    @Override
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, HumanoidArmature armature, OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        // mulFront's result is not assigned, so it changes modelMatrix itself; the copy keeps
        // mainhandcorrectionMatrix intact.
        OpenMatrix4f modelMatrix = new OpenMatrix4f(mainhandcorrectionMatrix);

        modelMatrix.mulFront(poses[armature.toolR.getId()]);
        poseStack.m_85836_();
        mulPoseStack(poseStack, modelMatrix);
        ItemStack itemStack = stack;
        if(entitypatch instanceof  PlayerPatch) {
            //判断是否重击动画
           if(entitypatch.getAnimator().getPlayerFor(null).getAnimation().equals(LegendaryRebAnimations.LegendaryHeavyAttack)){
                itemStack = this.WakeUpStack;
           }
        }

        Minecraft.m_91087_().m_91291_().m_269128_(itemStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
        // Pops the pose pushed above so the caller's stack stays balanced.
        poseStack.m_85849_();
    }
}
