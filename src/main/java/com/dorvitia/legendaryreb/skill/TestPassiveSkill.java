/*
 * A passive skill that draws particle trails from the player's hand joints, with a trail length
 * the player adjusts through item use. Server and client item-use listeners change the synced
 * TestLength value by 0.1 per use: down while m_6144_ is true, but not below the key's default,
 * and up otherwise. updateContainer poses the toolL and toolR joints from the animator, rotates
 * them by the body yaw and adds the entity position. It emits one particle at toolL and a line
 * along toolR, plus a second, denser line while the entity is attacking.
 */
package com.dorvitia.legendaryreb.skill;

import java.util.Random;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class TestPassiveSkill extends PassiveSkill {
    /**
     * One id keys both listeners, so onRemoved can remove each by its event type and this id.
     */
    private static final UUID EVENT_UUID = UUID.fromString("bc48699e-0de8-11ed-810d-1919ac114514");
    public TestPassiveSkill(Skill.Builder<? extends Skill> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container) {
        // On the server, while m_6144_ is true, TestLength falls by 0.1 only if it is above the
        // key's default; otherwise it rises by 0.1 with no upper bound.
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.SERVER_ITEM_USE_EVENT, EVENT_UUID,(event) -> {
            ServerPlayer player = event.getPlayerPatch().getOriginal();
            if(player.m_6144_()){
                if(container.getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())>LegendaryRebDataKeys.TestLength.get().defaultValue()){
                    container.getDataManager().setDataSync(LegendaryRebDataKeys.TestLength.get(),container.getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())-0.1F,player);
                }
            }else{
                container.getDataManager().setDataSync(LegendaryRebDataKeys.TestLength.get(),container.getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())+0.1F,player);
            }
            // m_6672_ with the main hand runs after either branch, on every item use.
            player.m_6672_(InteractionHand.MAIN_HAND);
        });
        // The client listener applies the same rule to the local player's copy of TestLength.
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.CLIENT_ITEM_USE_EVENT, EVENT_UUID,(event) -> {
            LocalPlayer player = event.getPlayerPatch().getOriginal();
            if(player.m_6144_()){
                if(container.getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())>LegendaryRebDataKeys.TestLength.get().defaultValue()){
                    container.getDataManager().setDataSync(LegendaryRebDataKeys.TestLength.get(),container.getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())-0.1F,player);
                }
            }else{
                container.getDataManager().setDataSync(LegendaryRebDataKeys.TestLength.get(),container.getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())+0.1F,player);
            }
            player.m_6672_(InteractionHand.MAIN_HAND);
        });
    }
    @Override
    public void onRemoved(SkillContainer container) {
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.SERVER_ITEM_USE_EVENT,EVENT_UUID);
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.CLIENT_ITEM_USE_EVENT,EVENT_UUID);
    }
    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        PlayerPatch<?> playerPatch = container.getExecuter();
        Player entity = container.getExecuter().getOriginal();
        Level level = entity.m_9236_();
        // The single particle uses the toolL transform at pose 0, rotated about Y by
        // -(f_20884_+180) degrees, with its m30..m32 translation offset by the entity position.
        OpenMatrix4f transformMatrix = playerPatch.getArmature().getBindedTransformFor(playerPatch.getAnimator().getPose(0.0F), Armatures.BIPED.toolL);
        transformMatrix.translate(new Vec3f(0,0,0));
        OpenMatrix4f.mul((new OpenMatrix4f()).rotate(-(float)Math.toRadians(entity.f_20884_ + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F)), transformMatrix, transformMatrix);
        // Random velocities are (r-0.5)*scale, so each axis lies within plus or minus half the
        // scale: 0.075 on X and Z, and 0.05 on Y.
        level.m_7106_(ParticleTypes.f_123762_,transformMatrix.m30 + entity.m_20185_(), transformMatrix.m31 + entity.m_20186_(), transformMatrix.m32 + entity.m_20189_(),(new Random().nextDouble()-0.5)*0.15,(new Random().nextDouble()-0.5)*0.1,(new Random().nextDouble()-0.5)*0.15);
        // The length is TestLength plus 1; it sets both how far the trail reaches and, at 6
        // particles per unit, how many particles it has.
        float length = container.getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())+1;

        float numberOf = 6*length;
        // The spacing puts the first particle at 0 and the last near 1: length 2 gives numberOf
        // 12, a spacing of 1/11 and twelve particles. The float count with length 1.1 gives 6.6,
        // seven iterations and a last interpolation of about 1.07.
        float partialScale = 1/(numberOf - 1);
        float interpolation = 0;

        for(int i = 0; i < numberOf; ++i) {
            // Interpolation serves as both the pose sample value and the fraction of length pushed
            // along the tool's -Z, so each particle's pose and distance come from the same step.
            transformMatrix = playerPatch.getArmature().getBindedTransformFor(playerPatch.getAnimator().getPose(interpolation), Armatures.BIPED.toolR);
            transformMatrix.translate(new Vec3f(0.0F,0.0F,-0.36f));
            OpenMatrix4f.mul((new OpenMatrix4f()).rotate(-(float)Math.toRadians(entity.f_20884_ + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F)), transformMatrix, transformMatrix);
            transformMatrix.translate(new Vec3f(0,0,-interpolation*length));
            level.m_7106_(ParticleTypes.f_123762_,transformMatrix.m30 + entity.m_20185_(), transformMatrix.m31 + entity.m_20186_(), transformMatrix.m32 + entity.m_20189_(),(new Random().nextFloat()-0.5f)*0.15f,(new Random().nextFloat()-0.5f)*0.15f,(new Random().nextFloat()-0.5f)*0.15f);
            interpolation += partialScale;
        }
        // While attacking, a second line with twice the count uses another particle type: for
        // length 2 that is 24 particles at 1/23 spacing. It starts 1.2 up and length back from
        // toolR, and each step moves down by interpolation*length and back by 0.75 of that.
        if(playerPatch.getEntityState().attacking()){
            numberOf *= 2;
            partialScale = 1/(numberOf - 1);
            interpolation = 0;
            for(int i = 0; i < numberOf; ++i) {
                transformMatrix = playerPatch.getArmature().getBindedTransformFor(playerPatch.getAnimator().getPose(interpolation), Armatures.BIPED.toolR);
                transformMatrix.translate(new Vec3f(0.0F,1.2f,-length));
                OpenMatrix4f.mul((new OpenMatrix4f()).rotate(-(float)Math.toRadians(entity.f_20884_ + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F)), transformMatrix, transformMatrix);
                transformMatrix.translate(new Vec3f(0,-interpolation*length,-interpolation*length*0.75f));
                level.m_7106_(ParticleTypes.f_123744_,transformMatrix.m30 + entity.m_20185_(), transformMatrix.m31 + entity.m_20186_(), transformMatrix.m32 + entity.m_20189_(),(new Random().nextFloat()-0.5f)*0.15f,(new Random().nextFloat()-0.5f)*0.15f,(new Random().nextFloat()-0.5f)*0.15f);
                interpolation += partialScale;
            }
        }
    }
}
