// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.utils.math;

public record ValueModifier(float adder, float multiplier, Float setter) {
    public static ValueModifier multiplier(float multiplier) {
        return new ValueModifier(0.0F, multiplier, null);
    }

    public static ValueModifier adder(float adder) {
        return new ValueModifier(adder, 1.0F, null);
    }

    public static ValueModifier setter(float value) {
        return new ValueModifier(0.0F, 1.0F, value);
    }

    public static ValueModifier empty() {
        return new ValueModifier(0.0F, 1.0F, null);
    }

    public float getTotalValue(float base) {
        float value = this.setter != null ? this.setter : base;
        return value * this.multiplier + this.adder;
    }

    public float apply(float base) {
        return this.getTotalValue(base);
    }
}
