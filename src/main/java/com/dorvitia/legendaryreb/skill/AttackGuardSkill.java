/*
 * Passive guard that cancels an incoming hit as a block while the player is mid-swing. onInitiate
 * registers a pre-hurt listener under a fixed UUID, and onRemoved removes it with that same UUID,
 * so the two must stay paired. Each guarded hit plays a clash sound and costs 1.0 stamina.
 */
package com.dorvitia.legendaryreb.skill;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;

import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageType;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class AttackGuardSkill extends PassiveSkill{
    /**
     * Keys the listener so that removal in onRemoved finds exactly this registration; changing it
     * in only one place would leave the guard active after the skill is removed.
     */
    private static final UUID EVENT_UUID = UUID.fromString("bc59799e-0de8-11ed-810d-1919ac114514");

    public AttackGuardSkill(Builder<? extends Skill> builder) {
        super(builder);
    }
    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.HURT_EVENT_PRE, EVENT_UUID, (event) -> {
            DamageSource damagesource = event.getDamageSource();
            PlayerPatch<ServerPlayer> playerpatch = event.getPlayerPatch();
            // Every condition must hold: battle mode, an AttackAnimation on the main animation
            // player, an inaction state, stamina above 0.5, and a damage source matching none of
            // the excluded tags or the one excluded damage type. For example, stamina 3.0
            // mid-swing against an ordinary hit is blocked and drops to 2.0.
            if (playerpatch.isBattleMode() && playerpatch.getAnimator().getPlayerFor(null).getAnimation() instanceof AttackAnimation
            && playerpatch.getEntityState().inaction() && playerpatch.getStamina() > 0.5F
            && !damagesource.m_269533_(DamageTypeTags.f_268738_) && !damagesource.m_269533_(EpicFightDamageType.PARTIAL_DAMAGE)
            && !damagesource.m_269533_(DamageTypeTags.f_268490_) && !damagesource.m_269533_(DamageTypeTags.f_268415_)
            && !damagesource.m_276093_(DamageTypes.f_268515_) && !damagesource.m_269533_(DamageTypeTags.f_268745_)) {
                // Canceling stops the damage, and the result marks the attack as blocked.
                event.setCanceled(true);
                event.setResult(AttackResult.ResultType.BLOCKED);
                playerpatch.playSound(EpicFightSounds.CLASH.get(), -0.05F, 0.1F);
                playerpatch.setStamina(playerpatch.getStamina() - 1.0F);
            }
        });
    }


    /**
     * Detaches the listener added in onInitiate; without it the guard would keep firing after the
     * skill is gone.
     */
    public void onRemoved(SkillContainer container) {
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.HURT_EVENT_PRE, EVENT_UUID);
    }
}
