// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.damagesource;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity, causingEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing, Vec3 position) {
        this.type = type; this.directEntity = direct; this.causingEntity = causing; this.damageSourcePosition = position;
    }
    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) { this(type, direct, causing, null); }
    public DamageSource(Holder<DamageType> type, Vec3 position) { this(type, null, null, position); }
    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null, null); }

    /**
     * If the holder lacks the tag, this stub also checks the type's key id against the set that
     * standin.Tags.DAMAGE_TYPES gives for the tag id; the game asks only the holder.
     */
    public boolean m_269533_(TagKey<DamageType> tag) {
        if (type.m_203656_(tag)) return true;
        Optional<ResourceKey<DamageType>> key = type.m_203543_();
        if (key.isEmpty()) return false;
        Set<String> types = standin.Tags.DAMAGE_TYPES.get(tag.m_203868_().toString());
        return types != null && types.contains(key.get().m_135782_().toString());
    }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203543_().map(key::equals).orElse(false); }
    public String m_19385_() { return type.m_203334_().msgId(); }
    public Entity m_7639_() { return causingEntity; }
    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
