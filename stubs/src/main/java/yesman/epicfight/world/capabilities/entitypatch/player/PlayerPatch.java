// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import standin.EpicFightHost;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    public static final SkillCategories[] SLOTS = {
        SkillCategories.WEAPON_INNATE, SkillCategories.WEAPON_PASSIVE, SkillCategories.DODGE, SkillCategories.GUARD,
        SkillCategories.PASSIVE, SkillCategories.PASSIVE, SkillCategories.PASSIVE, SkillCategories.IDENTITY, SkillCategories.MOVER };
    public static final int WEAPON_INNATE_SLOT = 0, WEAPON_PASSIVE_SLOT = 1;

    protected final SkillContainer[] containers = new SkillContainer[SLOTS.length];
    protected final PlayerEventListener eventListener;
    protected float stamina;
    /**
     * Fixed at 15 here, whereas Epic Fight reads maximum stamina from a player attribute.
     */
    protected float maxStamina = 15.0F;
    protected boolean battleMode = true;
    private Skill weaponInnate, weaponPassive;

    public PlayerPatch(T original) {
        super(original);
        for (int i = 0; i < SLOTS.length; i++) containers[i] = new SkillContainer(this, i, SLOTS[i]);
        this.eventListener = new PlayerEventListener(this);
        this.stamina = maxStamina;
    }

    public PlayerEventListener getEventListener() { return eventListener; }

    public SkillContainer[] getSkillContainers() { return containers; }
    public SkillContainer getSkillContainerFor(int slotId) { return slotId >= 0 && slotId < containers.length ? containers[slotId] : null; }

    public SkillContainer getSkill(Skill skill) {
        if (skill == null) return null;
        for (SkillContainer c : containers) if (c.getSkill() == skill) return c;
        return null;
    }

    public SkillContainer learnSkill(Skill skill) {
        SkillContainer found = null;
        for (SkillContainer c : containers) {
            if (c.getSlotCategory() != skill.getCategory()) continue;
            if (c.getSkill() == skill) return c;
            if (c.isEmpty()) { found = c; break; }
            found = c;
        }
        if (found != null) found.setSkill(skill);
        return found;
    }

    @Override
    public void tick() {
        refreshWeaponSkills();
        for (SkillContainer c : containers) c.update();
        super.tick();
    }

    protected void refreshWeaponSkills() {
        ItemStack stack = original.m_21205_();
        CapabilityItem cap = EpicFightHost.getItemCapability(stack);
        Skill passive = cap == null ? null : cap.getPassiveSkill();
        if (passive != weaponPassive) { weaponPassive = passive; containers[WEAPON_PASSIVE_SLOT].setSkill(passive); }
        Skill innate = cap == null ? null : cap.getInnateSkill(this, stack);
        if (innate != weaponInnate) { weaponInnate = innate; containers[WEAPON_INNATE_SLOT].setSkill(innate); }
    }

    @Override
    public void onAnimationBegin(DynamicAnimation animation) {
        super.onAnimationBegin(animation);
        eventListener.triggerEvents(PlayerEventListener.EventType.ANIMATION_BEGIN_EVENT, new PlayerEventListener.AnimationBeginEvent(this, animation));
    }

    public float getStamina() { return stamina; }
    public float getMaxStamina() { return maxStamina; }
    public void setStamina(float value) { this.stamina = Math.max(0.0F, Math.min(maxStamina, value)); }

    public boolean consumeForSkill(Skill skill, Skill.Resource resource, float amount) {
        switch (resource) {
            case STAMINA:
                if (stamina < amount) return false;
                setStamina(stamina - amount);
                return true;
            case HEALTH:
                if (original.m_21223_() <= amount) return false;
                original.m_21153_(original.m_21223_() - amount);
                return true;
            case WEAPON_CHARGE: case COOLDOWN: {
                SkillContainer c = getSkill(skill);
                if (c == null || c.getResource() < amount) return false;
                c.setResource(c.getResource() - amount);
                return true;
            }
            default:
                return true;
        }
    }

    public boolean isBattleMode() { return battleMode; }
    /**
     * The sync flag is ignored in both mode switches, so the other side is never told of the
     * change as it is in Epic Fight.
     */
    public void toBattleMode(boolean sync) { battleMode = true; }
    public void toMiningMode(boolean sync) { battleMode = false; }

    public float getModifiedBaseDamage(float baseDamage) {
        PlayerEventListener.ModifyBaseDamageEvent event = new PlayerEventListener.ModifyBaseDamageEvent(this, baseDamage);
        eventListener.triggerEvents(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, event);
        return event.getDamage();
    }

    public float getAttackSpeed(InteractionHand hand) {
        AttributeInstance attr = original.m_21051_(Attributes.f_22283_);
        float speed = attr == null ? 4.0F : (float) attr.m_22135_();
        PlayerEventListener.ModifyAttackSpeedEvent event = new PlayerEventListener.ModifyAttackSpeedEvent(this, speed);
        eventListener.triggerEvents(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, event);
        return event.getAttackSpeed();
    }

}
