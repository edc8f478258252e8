// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.capabilities.item;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilityItem {
    public enum Styles implements Style { COMMON, ONE_HAND, TWO_HAND, MOUNT, RANGED, SHEATH, OCHS }

    public enum WeaponCategories implements WeaponCategory {
        NOT_WEAPON, AXE, FIST, GREATSWORD, HOE, PICKAXE, SHOVEL, SWORD, UCHIGATANA, SPEAR, TACHI, TRIDENT, LONGSWORD, DAGGER, SHIELD, RANGED
    }

    public static class Builder {
        protected WeaponCategory category = WeaponCategories.NOT_WEAPON;
        public Builder category(WeaponCategory category) { this.category = category; return this; }
        public CapabilityItem build() { return new CapabilityItem(this); }
    }

    public static Builder builder() { return new Builder(); }

    protected final WeaponCategory weaponCategory;

    protected CapabilityItem(Builder builder) { this.weaponCategory = builder.category; }

    public WeaponCategory getWeaponCategory() { return weaponCategory; }
    public Style getStyle(LivingEntityPatch<?> entitypatch) { return Styles.COMMON; }
    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack stack) { return null; }
    public Skill getPassiveSkill() { return null; }
    /**
     * An item without its own combo gets an empty list here, while Epic Fight falls back to its
     * default fist combo.
     */
    public List<StaticAnimation> getAutoAttckMotion(PlayerPatch<?> playerpatch) { return List.of(); }
    public boolean canBePlacedOffhand() { return true; }
}
