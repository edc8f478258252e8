/*
 * A dodge skill that adds a one-off burst of motion in a direction chosen on the client.
 * getExecutionPacket builds the direction from four input flags and the camera yaw, falling back
 * to the player's m_20154_ vector. It keeps the result in the shared speed field, records the
 * executer as stepper and sends only the slot id. The server plays a sound and particles before
 * the parent dodge runs. On the stepper's own container, updateContainer adds speed to the current
 * motion once and then zeroes it.
 */
package com.dorvitia.legendaryreb.skill;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPExecuteSkill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.dodge.DodgeSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class StepSkill extends DodgeSkill{
    /**
     * Held on the skill object, not in the container. It is filled in getExecutionPacket and
     * emptied in updateContainer, of the stepper's own container only.
     */
    private Vec3 speed = new Vec3(0,0,0);
    /**
     * The patch that last built a step; the comparison in updateContainer is by identity, so only
     * that exact object's container gets the motion.
     */
    private PlayerPatch<?> stepper;

    public StepSkill(DodgeSkill.Builder builder) {
        super(builder);
    }
    @Override
    @OnlyIn(Dist.CLIENT)
    public Object getExecutionPacket(LocalPlayerPatch executer, FriendlyByteBuf args) {
        LocalPlayer player = executer.getOriginal();
        Input input = player.f_108618_;
        float pulse = Mth.m_14036_(0.3F + EnchantmentHelper.m_220302_(player), 0.0F, 1.0F);
        // The input flags below are read only after m_214106_ is called with the pulse value.
        input.m_214106_(false,pulse);
        float yRot =Minecraft.m_91087_().f_91063_.m_109153_().m_90590_();
        // Each set flag adds a term: 0.7 or -1.0 on Y, or plus or minus vec1 (from yRot) or vec2
        // (yRot+90). Terms add onto whatever speed already holds.
        speed = speed.m_82520_(0.0, input.f_108572_ ? 0.7 : 0.0, 0.0);
        speed = speed.m_82520_(0.0, input.f_108573_ ? -1.0 : 0.0, 0.0);
        Vec3 vec1 = Vec3.m_82498_(0.0F, yRot);
        speed = speed.m_82549_(vec1.m_82490_(input.f_108568_ ? 1.0 : 0.0));
        speed = speed.m_82549_(vec1.m_82490_(input.f_108569_ ? -1.0 : 0.0));
        Vec3 vec2 = Vec3.m_82498_(0.0F, yRot + 90.0F);
        speed = speed.m_82549_(vec2.m_82490_(input.f_108571_ ? 1.0 : 0.0));
        speed = speed.m_82549_(vec2.m_82490_(input.f_108570_ ? -1.0 : 0.0));
        // With no flag set the sum is zero, so the player's m_20154_ vector is used as the
        // direction instead.
        if(speed.equals(new Vec3(0,0,0))){
            speed = player.m_20154_();
        }
        // The direction goes through m_82541_ and m_82490_(6f) and stays on the client, since the
        // packet carries only the slot id.
        speed = speed.m_82541_().m_82490_(6f);
        stepper = executer;
        return new CPExecuteSkill(executer.getSkill(this).getSlotId());
    }

    @Override
    public void executeOnServer(ServerPlayerPatch executer, FriendlyByteBuf args) {
        LivingEntity entity = executer.getOriginal();
        Level level = entity.m_9236_();
        Vec3 pos = entity.m_20182_();
        // The sound and 20 particles are centred on the entity position, the particles 0.5 higher,
        // before the parent dodge behaviour runs.
        level.m_5594_(null, BlockPos.m_274446_(pos), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 2.0F);
        ((ServerLevel)level).m_8767_(ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_+0.5, pos.f_82481_, 20, 0.5d, 0.3d, 0.5d, 0);
        super.executeOnServer(executer, args);
    }

    @Override
    public boolean isExecutableState(PlayerPatch<?> executer) {
        return true;
    }
    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        // Speed is added to the motion from m_20184_ and set through m_20256_, then zeroed so each
        // step applies for one update only.
        if(container.getExecuter() == stepper && !(speed.equals(new Vec3(0,0,0)))){
            Player player = container.getExecuter().getOriginal();
            player.m_20256_(speed.m_82549_(player.m_20184_()));
            speed = new Vec3(0,0,0);
        }
    }
}
