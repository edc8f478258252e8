// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.utils;

public class AttackResult {
    public enum ResultType {
        SUCCESS(true, true), MISSED(false, false), BLOCKED(false, true);

        private final boolean dealtDamage;
        private final boolean shouldCount;

        ResultType(boolean dealtDamage, boolean shouldCount) {
            this.dealtDamage = dealtDamage;
            this.shouldCount = shouldCount;
        }

        public boolean dealtDamage() {
            return this.dealtDamage;
        }

        public boolean shouldCount() {
            return this.shouldCount;
        }
    }

    public final ResultType resultType;
    public final float damage;

    public AttackResult(ResultType resultType, float damage) {
        this.resultType = resultType;
        this.damage = damage;
    }

    @Override
    public String toString() {
        return "AttackResult[" + this.resultType + ", " + this.damage + "]";
    }
}
