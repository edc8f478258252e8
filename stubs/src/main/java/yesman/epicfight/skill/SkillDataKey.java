// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkillDataKey<T> {
    /**
     * Keys collect in this plain static list as they are built, whereas Epic Fight registers them
     * through a Forge registry.
     */
    private static final List<SkillDataKey<?>> ALL = new ArrayList<>();

    private final T defaultValue;
    private final boolean syncable;
    private final List<Class<?>> skillClasses;

    private SkillDataKey(T defaultValue, boolean syncable, Class<?>... skillClasses) {
        this.defaultValue = defaultValue;
        this.syncable = syncable;
        this.skillClasses = List.of(skillClasses);
        ALL.add(this);
    }

    public static SkillDataKey<Integer> createIntKey(int defaultValue, boolean syncable, Class<?>... skillClasses) {
        return new SkillDataKey<>(defaultValue, syncable, skillClasses);
    }
    public static SkillDataKey<Float> createFloatKey(float defaultValue, boolean syncable, Class<?>... skillClasses) {
        return new SkillDataKey<>(defaultValue, syncable, skillClasses);
    }
    public static SkillDataKey<Boolean> createBooleanKey(boolean defaultValue, boolean syncable, Class<?>... skillClasses) {
        return new SkillDataKey<>(defaultValue, syncable, skillClasses);
    }

    public T defaultValue() { return defaultValue; }
    public boolean syncable() { return syncable; }
    public boolean belongsTo(Skill skill) {
        for (Class<?> c : skillClasses) if (c.isInstance(skill)) return true;
        return false;
    }

    public static List<SkillDataKey<?>> all() { return Collections.unmodifiableList(ALL); }
}
