// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.client.renderer.patched.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderItemBase {
    protected OpenMatrix4f mainhandcorrectionMatrix = new OpenMatrix4f().rotate(-(float) Math.toRadians(90.0D), new Vec3f(1.0F, 0.0F, 0.0F));
    protected OpenMatrix4f offhandCorrectionMatrix = new OpenMatrix4f().rotate(-(float) Math.toRadians(90.0D), new Vec3f(1.0F, 0.0F, 0.0F));

    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, HumanoidArmature armature,
                                 OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        boolean main = hand == InteractionHand.MAIN_HAND;
        OpenMatrix4f modelMatrix = new OpenMatrix4f(main ? mainhandcorrectionMatrix : offhandCorrectionMatrix);
        modelMatrix.mulFront(poses[(main ? armature.toolR : armature.toolL).getId()]);
        poseStack.m_85836_();
        mulPoseStack(poseStack, modelMatrix);
        ItemDisplayContext ctx = main ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ctx, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
        poseStack.m_85849_();
    }

    protected void mulPoseStack(PoseStack poseStack, OpenMatrix4f m) {
        Matrix4f j = new Matrix4f(m.m00, m.m01, m.m02, m.m03, m.m10, m.m11, m.m12, m.m13,
                m.m20, m.m21, m.m22, m.m23, m.m30, m.m31, m.m32, m.m33);
        poseStack.m_85850_().m_252922_().mul(j);
    }
}
