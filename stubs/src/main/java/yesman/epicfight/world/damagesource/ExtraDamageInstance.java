// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ExtraDamageInstance {
    @FunctionalInterface
    public interface ExtraDamageFunction {
        float get(LivingEntityPatch<?> attacker, ItemStack stack, LivingEntity target, float baseDamage, float[] params);
    }

    public static class ExtraDamage {
        private final ExtraDamageFunction function;
        private final float[] defaults;
        public ExtraDamage(ExtraDamageFunction function, float... defaults) { this.function = function; this.defaults = defaults; }
        public ExtraDamageInstance create(float... params) {
            return new ExtraDamageInstance(this, params.length == 0 ? defaults.clone() : params.clone());
        }
    }

    /**
     * Ignores the stack and target and returns baseDamage times the first parameter (0.5 by
     * default, so 8 damage gives 4), unlike Epic Fight, where the bonus comes from the Sweeping
     * Edge level of the stack.
     */
    public static final ExtraDamage SWEEPING_EDGE_ENCHANTMENT = new ExtraDamage(
            (attacker, stack, target, baseDamage, params) -> baseDamage * params[0], 0.5F);

    private final ExtraDamage calculator;
    private final float[] params;

    public ExtraDamageInstance(ExtraDamage calculator, float... params) { this.calculator = calculator; this.params = params; }

    public float get(LivingEntityPatch<?> attacker, ItemStack stack, LivingEntity target, float baseDamage) {
        return calculator.function.get(attacker, stack, target, baseDamage, params);
    }
}
