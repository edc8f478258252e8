/*
 * Defines a weapon skill that, when executed on the server, spends stamina and then plays a heavy
 * attack animation, a sound and a particle burst at the player. Both initiation and each container
 * update set the consumption to 6 on the server, sync it to the player, and set the container
 * resource to 6. Executability is checked against freshly updated entity state.
 */
package com.dorvitia.legendaryreb.skill;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.sound.LegendaryRebSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class HeavyAttackSkill extends WeaponInnateSkill {

    public HeavyAttackSkill(Builder<? extends Skill> builder) {
        super(builder);
    }
    /**
     * Consumption is set and synced only on the server side, while the resource of 6 is set on
     * both sides.
     */
    public void onInitiate(SkillContainer container) {
        if (!container.getExecuter().isLogicalClient()) {
            setConsumption(container, 6F);
            setConsumptionSynchronize((ServerPlayerPatch) container.getExecuter(), 6F);
        }
        container.setResource(6F);
    }
    @Override
    public void executeOnServer(ServerPlayerPatch executer, FriendlyByteBuf args) {
        System.out.print("aab\n");
        // The effects play if the stamina charge succeeds or if m_7500_ returns true, in which
        // case no stamina is required.
        if (executer.consumeForSkill(this, Resource.STAMINA, this.consumption) || executer.getOriginal().m_7500_()) {
            executer.playAnimationSynchronized(LegendaryRebAnimations.LegendaryHeavyAttack, 0.05F);
            Player player = executer.getOriginal();
			player.m_216990_(LegendaryRebSounds.Legendary_Wake.get());
            ((ServerLevel)player.m_9236_()).m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 2.0, player.m_20189_(), 400, 2.0, 1.5, 2.0, 1.0d);
        }
        // The superclass step runs whether or not the effects above played.
        super.executeOnServer(executer, args);
    }
    public boolean isExecutableState(PlayerPatch<?> executer) {
        System.out.print("aaa\n");
        // The entity state is refreshed before it is read, so the checks below use current values.
        executer.updateEntityState();
        // Execution is allowed only when m_21255_ is false, the motion is not FALL, and the state
        // permits both skill use and basic attacks.
        return (!executer.getOriginal().m_21255_()
                && executer.currentLivingMotion != LivingMotions.FALL
                && executer.getEntityState().canUseSkill() && executer.getEntityState().canBasicAttack());
    }
    @Override
    public WeaponInnateSkill registerPropertiesToAnimation() {
        return this;
    }

    /**
     * Same reset as onInitiate, but it also deactivates the container on each update.
     */
    public void updateContainer(SkillContainer container) {
        if (!container.getExecuter().isLogicalClient()) {
            setConsumption(container, 6F);
            setConsumptionSynchronize((ServerPlayerPatch) container.getExecuter(), 6F);
        }
        container.setResource(6F);
        container.deactivate();
    }
}
