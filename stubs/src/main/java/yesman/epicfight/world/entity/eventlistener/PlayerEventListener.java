// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.entity.eventlistener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class PlayerEventListener {
    private enum Kind { HURT_PRE, MODIFY_DAMAGE, MODIFY_ATTACK_SPEED, DEALT_DAMAGE, BASIC_ATTACK, SERVER_ITEM_USE, CLIENT_ITEM_USE, ANIMATION_BEGIN }

    public static final class EventType<T extends PlayerEvent<?>> {
        public static final EventType<HurtEvent.Pre> HURT_EVENT_PRE = new EventType<>(Kind.HURT_PRE);
        public static final EventType<ModifyBaseDamageEvent> MODIFY_DAMAGE_EVENT = new EventType<>(Kind.MODIFY_DAMAGE);
        public static final EventType<ModifyAttackSpeedEvent> MODIFY_ATTACK_SPEED_EVENT = new EventType<>(Kind.MODIFY_ATTACK_SPEED);
        public static final EventType<DealtDamageEvent> DEALT_DAMAGE_EVENT_DAMAGE = new EventType<>(Kind.DEALT_DAMAGE);
        public static final EventType<BasicAttackEvent> BASIC_ATTACK_EVENT = new EventType<>(Kind.BASIC_ATTACK);
        public static final EventType<ItemUseEvent<ServerPlayerPatch>> SERVER_ITEM_USE_EVENT = new EventType<>(Kind.SERVER_ITEM_USE);
        public static final EventType<ItemUseEvent<LocalPlayerPatch>> CLIENT_ITEM_USE_EVENT = new EventType<>(Kind.CLIENT_ITEM_USE);
        public static final EventType<AnimationBeginEvent> ANIMATION_BEGIN_EVENT = new EventType<>(Kind.ANIMATION_BEGIN);

        private final Kind kind;
        private EventType(Kind kind) { this.kind = kind; }
        @Override public String toString() { return kind.name(); }
    }

    private final PlayerPatch<?> playerpatch;
    private final Map<Kind, LinkedHashMap<UUID, Consumer<?>>> listeners = new EnumMap<>(Kind.class);

    public PlayerEventListener(PlayerPatch<?> playerpatch) { this.playerpatch = playerpatch; }

    public <T extends PlayerEvent<?>> void addEventListener(EventType<T> type, UUID uuid, Consumer<T> function) {
        listeners.computeIfAbsent(type.kind, k -> new LinkedHashMap<>()).put(uuid, function);
    }

    public void removeListener(EventType<? extends PlayerEvent<?>> type, UUID uuid) {
        Map<UUID, Consumer<?>> map = listeners.get(type.kind);
        if (map != null) map.remove(uuid);
    }

    @SuppressWarnings("unchecked")
    public <T extends PlayerEvent<?>> boolean triggerEvents(EventType<T> type, T event) {
        Map<UUID, Consumer<?>> map = listeners.get(type.kind);
        if (map != null) {
            for (Consumer<?> c : new ArrayList<>(map.values())) ((Consumer<T>) c).accept(event);
        }
        return event.isCanceled();
    }

    public PlayerPatch<?> getPlayerPatch() { return playerpatch; }

    public static class PlayerEvent<P extends PlayerPatch<?>> {
        private final P playerpatch;
        private final boolean cancelable;
        private boolean canceled;
        public PlayerEvent(P playerpatch, boolean cancelable) { this.playerpatch = playerpatch; this.cancelable = cancelable; }
        public P getPlayerPatch() { return playerpatch; }
        public boolean isCanceled() { return canceled; }
        public void setCanceled(boolean canceled) { if (cancelable) this.canceled = canceled; }
    }

    public static class HurtEvent {
        public static class Pre extends PlayerEvent<ServerPlayerPatch> {
            private final DamageSource damageSource;
            private float amount;
            private AttackResult.ResultType result = AttackResult.ResultType.SUCCESS;
            public Pre(ServerPlayerPatch playerpatch, DamageSource damageSource, float amount) {
                super(playerpatch, true);
                this.damageSource = damageSource;
                this.amount = amount;
            }
            public DamageSource getDamageSource() { return damageSource; }
            public float getAmount() { return amount; }
            public void setAmount(float amount) { this.amount = amount; }
            public void setResult(AttackResult.ResultType result) { this.result = result; }
        }
    }

    public static class ModifyBaseDamageEvent extends PlayerEvent<PlayerPatch<?>> {
        private float damage;
        public ModifyBaseDamageEvent(PlayerPatch<?> playerpatch, float damage) { super(playerpatch, false); this.damage = damage; }
        public float getDamage() { return damage; }
        public void setDamage(float damage) { this.damage = damage; }
    }

    public static class ModifyAttackSpeedEvent extends PlayerEvent<PlayerPatch<?>> {
        private float attackSpeed;
        public ModifyAttackSpeedEvent(PlayerPatch<?> playerpatch, float attackSpeed) { super(playerpatch, false); this.attackSpeed = attackSpeed; }
        public float getAttackSpeed() { return attackSpeed; }
        public void setAttackSpeed(float attackSpeed) { this.attackSpeed = attackSpeed; }
    }

    public static class DealtDamageEvent extends PlayerEvent<ServerPlayerPatch> {
        private final LivingEntity target;
        private final EpicFightDamageSource source;
        private final float attackDamage;
        public DealtDamageEvent(ServerPlayerPatch playerpatch, LivingEntity target, EpicFightDamageSource source, float attackDamage) {
            super(playerpatch, false);
            this.target = target; this.source = source; this.attackDamage = attackDamage;
        }
        public LivingEntity getTarget() { return target; }
        public EpicFightDamageSource getDamageSource() { return source; }
        public float getAttackDamage() { return attackDamage; }
    }

    public static class BasicAttackEvent extends PlayerEvent<ServerPlayerPatch> {
        public BasicAttackEvent(ServerPlayerPatch playerpatch) { super(playerpatch, true); }
    }

    public static class ItemUseEvent<P extends PlayerPatch<?>> extends PlayerEvent<P> {
        private final InteractionHand hand;
        public ItemUseEvent(P playerpatch, InteractionHand hand) { super(playerpatch, true); this.hand = hand; }
        public InteractionHand getHand() { return hand; }
    }

    public static class AnimationBeginEvent extends PlayerEvent<PlayerPatch<?>> {
        private final DynamicAnimation animation;
        public AnimationBeginEvent(PlayerPatch<?> playerpatch, DynamicAnimation animation) { super(playerpatch, false); this.animation = animation; }
        public DynamicAnimation getAnimation() { return animation; }
    }

}
