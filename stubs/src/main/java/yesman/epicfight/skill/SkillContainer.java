// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill;

import standin.EpicFightHost;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SkillContainer {
    private final PlayerPatch<?> executer;
    private final int slotId;
    private final SkillCategories slotCategory;
    private Skill containingSkill;
    private SkillDataManager dataManager;
    private boolean activated;
    private float resource;
    private float maxResource;
    private int duration;

    public SkillContainer(PlayerPatch<?> executer, int slotId, SkillCategories slotCategory) {
        this.executer = executer;
        this.slotId = slotId;
        this.slotCategory = slotCategory;
        this.dataManager = new SkillDataManager(this, null);
    }

    public PlayerPatch<?> getExecuter() { return executer; }
    public int getSlotId() { return slotId; }
    public SkillCategories getSlotCategory() { return slotCategory; }
    public Skill getSkill() { return containingSkill; }
    public boolean hasSkill(Skill skill) { return containingSkill != null && containingSkill == skill; }
    public boolean isEmpty() { return containingSkill == null; }
    public SkillDataManager getDataManager() { return dataManager; }

    public boolean setSkill(Skill skill) {
        if (containingSkill == skill) return false;
        if (containingSkill != null) containingSkill.onRemoved(this);
        containingSkill = skill;
        activated = false;
        duration = 0;
        resource = 0;
        dataManager = new SkillDataManager(this, skill);
        if (skill != null) skill.onInitiate(this);
        return true;
    }

    public void update() { if (containingSkill != null) containingSkill.updateContainer(this); }

    public void activate() {
        activated = true;
        if (containingSkill != null && containingSkill.maxDuration > 0) duration = containingSkill.maxDuration;
    }
    public void deactivate() { activated = false; }
    public boolean isActivated() { return activated; }

    public float getResource() { return resource; }
    public void setResource(float value) { this.resource = value; }
    public void setMaxResource(float value) { this.maxResource = value; }
    public int getRemainDuration() { return duration; }
    public void setDuration(int value) { this.duration = value; }

    /**
     * Reaches the same slot on the other side's patch directly, where Epic Fight keeps the two
     * sides in step only through packets.
     */
    public SkillContainer getTwin() {
        PlayerPatch<?> other = EpicFightHost.twin(executer);
        return other == null ? null : other.getSkillContainerFor(slotId);
    }
}
