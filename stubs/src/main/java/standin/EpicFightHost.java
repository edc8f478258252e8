// Stand-in host: Epic Fight's side of the game — patches, their ticks, player events, load events, weapon presets and skill/hit actions.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.forgeevent.AnimationRegistryEvent;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPExecuteSkill;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

/**
 * Epic Fight builds a patch per entity type, but onAttach here gives every living entity one, with
 * a plain LivingEntityPatch for anything that is not a player.
 */
public final class EpicFightHost {
    private EpicFightHost() {}

    public static final Map<ResourceLocation, Skill> skills = new LinkedHashMap<>();
    public static final List<StaticAnimation> animations = new ArrayList<>();
    public static final Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> presets = new LinkedHashMap<>();
    public static final Map<Item, CapabilityItem> itemCapabilities = new LinkedHashMap<>();
    public static final Map<Item, ResourceLocation> itemPresetNames = new LinkedHashMap<>();
    public static final Map<Item, RenderItemBase> itemRenderers = new LinkedHashMap<>();

    private static final Map<UUID, ServerPlayerPatch> serverPatches = new HashMap<>();
    private static final Map<UUID, LocalPlayerPatch> clientPatches = new HashMap<>();
    private static final Map<PlayerPatch<?>, Integer> comboCounters = new HashMap<>();
    private static BattleModeGui battleModeGui;
    private static boolean listening;

    public static void init() {
        if (listening) return;
        listening = true;
        MinecraftForge.EVENT_BUS.register(EpicFightHost.class);
    }

    public static void postEpicFightEvents(IEventBus modBus) {
        init();
        modBus.post(new SkillBuildEvent(skills));
        AnimationRegistryEvent registry = new AnimationRegistryEvent();
        modBus.post(registry);
        registry.getRegistryMap().forEach((modid, builder) -> animations.addAll(StaticAnimation.buildAndLoad(modid, builder)));
        modBus.post(new WeaponCapabilityPresetRegistryEvent(presets));
        modBus.post(new PatchedRenderersEvent.Add(itemRenderers));
    }

    public static void bindWeapon(Item item, ResourceLocation presetType) {
        Function<Item, CapabilityItem.Builder> preset = presets.get(presetType);
        if (preset == null) throw new IllegalStateException("No weapon preset " + presetType + " for " + item);
        itemCapabilities.put(item, preset.apply(item).build());
        itemPresetNames.put(item, presetType);
    }

    public static CapabilityItem getItemCapability(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return null;
        return itemCapabilities.get(stack.m_41720_());
    }

    public static List<String> registered() {
        List<String> out = new ArrayList<>();
        skills.keySet().forEach(id -> out.add("skill " + id));
        animations.forEach(a -> out.add("animation " + a.getLocation()));
        presets.keySet().forEach(id -> out.add("weapon_preset " + id));
        itemCapabilities.forEach((item, cap) -> out.add("weapon_capability " + item + " -> " + itemPresetNames.get(item) + " " + cap.getWeaponCategory().name()));
        itemRenderers.forEach((item, r) -> out.add("item_renderer " + item + " " + r.getClass().getSimpleName()));
        return out;
    }


    public static LivingEntityPatch<?> patch(Entity entity) {
        return EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
    }

    public static PlayerPatch<?> twin(PlayerPatch<?> patch) {
        UUID id = patch.getOriginal().m_20148_();
        if (patch instanceof ServerPlayerPatch) {
            LocalPlayerPatch other = clientPatches.get(id);
            if (other == null && StandInGame.localPlayer != null && id.equals(StandInGame.localPlayer.m_20148_()))
                other = EpicFightCapabilities.getEntityPatch(StandInGame.localPlayer, LocalPlayerPatch.class);
            return other;
        }
        ServerPlayerPatch other = serverPatches.get(id);
        if (other == null && StandInGame.serverPlayer != null && id.equals(StandInGame.serverPlayer.m_20148_()))
            other = EpicFightCapabilities.getEntityPatch(StandInGame.serverPlayer, ServerPlayerPatch.class);
        return other;
    }

    public static OpenMatrix4f[] poses(LivingEntityPatch<?> patch, float partialTicks) {
        return patch.getArmature().getPoseAsTransformMatrix(patch.getAnimator().getPose(partialTicks));
    }

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof LivingEntity living)) return;
        LivingEntityPatch<?> patch;
        if (living instanceof ServerPlayer sp) {
            ServerPlayerPatch p = new ServerPlayerPatch(sp);
            serverPatches.put(sp.m_20148_(), p);
            patch = p;
        } else if (living instanceof LocalPlayer lp) {
            LocalPlayerPatch p = new LocalPlayerPatch(lp);
            clientPatches.put(lp.m_20148_(), p);
            patch = p;
        } else {
            patch = new LivingEntityPatch<>(living);
        }
        LazyOptional<LivingEntityPatch<?>> holder = LazyOptional.of(() -> patch);
        event.addCapability(new ResourceLocation("epicfight", "entity_cap"), new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                return cap == EpicFightCapabilities.CAPABILITY_ENTITY ? holder.cast() : LazyOptional.empty();
            }
        });
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntityPatch<?> patch = patch(event.getEntity());
        if (patch != null) patch.tick();
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), ServerPlayerPatch.class);
        if (patch == null) return;
        PlayerEventListener.HurtEvent.Pre pre = new PlayerEventListener.HurtEvent.Pre(patch, event.getSource(), event.getAmount());
        if (patch.getEventListener().triggerEvents(PlayerEventListener.EventType.HURT_EVENT_PRE, pre)) event.setCanceled(true);
        else event.setAmount(pre.getAmount());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        LivingEntityPatch<?> patch = patch(player);
        boolean canceled = false;
        if (patch instanceof ServerPlayerPatch sp) {
            canceled = sp.getEventListener().triggerEvents(PlayerEventListener.EventType.SERVER_ITEM_USE_EVENT,
                    new PlayerEventListener.ItemUseEvent<>(sp, event.getHand()));
        } else if (patch instanceof LocalPlayerPatch lp) {
            canceled = lp.getEventListener().triggerEvents(PlayerEventListener.EventType.CLIENT_ITEM_USE_EVENT,
                    new PlayerEventListener.ItemUseEvent<>(lp, event.getHand()));
        }
        if (canceled) event.setCanceled(true);
        else if (getItemCapability(player.m_21120_(event.getHand())) instanceof yesman.epicfight.world.capabilities.item.WeaponCapability w && w.guards(patch)) player.m_6672_(event.getHand());
    }


    /**
     * Epic Fight tells the client of a learned skill by a packet, but here the server's skill is
     * written straight into the matching slot of the client twin from twin(), so both sides agree
     * at once.
     */
    public static SkillContainer learn(ServerPlayer player, Skill skill) {
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch == null || skill == null) return null;
        SkillContainer container = patch.learnSkill(skill);
        PlayerPatch<?> twin = twin(patch);
        if (container != null && twin != null) {
            SkillContainer other = twin.getSkillContainerFor(container.getSlotId());
            if (other != null) other.setSkill(skill);
        }
        return container;
    }

    public static boolean execute(Skill skill) {
        LocalPlayerPatch client = EpicFightCapabilities.getEntityPatch(StandInGame.localPlayer, LocalPlayerPatch.class);
        if (client == null || client.getSkill(skill) == null) return false;
        // The execution packet never crosses a network: its buffer goes straight to the server
        // patch's skill, and the only checks are that the client has learned the skill and the
        // server's isExecutableState.
        Object packet = skill.getExecutionPacket(client, new FriendlyByteBuf(Unpooled.buffer()));
        if (!(packet instanceof CPExecuteSkill cp)) return false;
        PlayerPatch<?> server = twin(client);
        if (!(server instanceof ServerPlayerPatch sp)) return false;
        SkillContainer container = sp.getSkillContainerFor(cp.getSkillSlot());
        if (container == null || container.getSkill() == null) return false;
        Skill held = container.getSkill();
        if (!held.isExecutableState(sp)) return false;
        held.executeOnServer(sp, cp.getBuffer());
        return true;
    }

    /**
     * Damage here comes from one direct call with the attack damage attribute, or 1.0 when the
     * attribute is absent, rather than from the hit phase of an attack animation as in Epic Fight.
     */
    public static boolean hit(ServerPlayer attacker, LivingEntity target) {
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(attacker, ServerPlayerPatch.class);
        if (patch == null || target == null) return false;
        AttributeInstance attr = attacker.m_21051_(Attributes.f_22281_);
        float base = attr == null ? 1.0F : (float) attr.m_22135_();
        float damage = patch.getModifiedBaseDamage(base);
        DynamicAnimation current = patch.getAnimator().getPlayerFor(null).getAnimation();
        EpicFightDamageSource source = patch.getDamageSource(current instanceof StaticAnimation s ? s : null, InteractionHand.MAIN_HAND);
        patch.setAttackTarget(target);
        if (!patch.getCurrenltyAttackedEntities().contains(target)) patch.getCurrenltyAttackedEntities().add(target);
        boolean hurt = target.m_6469_(source, damage);
        if (hurt) {
            if (!patch.getCurrenltyHurtEntities().contains(target)) patch.getCurrenltyHurtEntities().add(target);
            patch.getEventListener().triggerEvents(PlayerEventListener.EventType.DEALT_DAMAGE_EVENT_DAMAGE,
                    new PlayerEventListener.DealtDamageEvent(patch, target, source, damage));
        }
        return hurt;
    }

    public static boolean basicAttack(ServerPlayer player) {
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch == null) return false;
        if (patch.getEventListener().triggerEvents(PlayerEventListener.EventType.BASIC_ATTACK_EVENT, new PlayerEventListener.BasicAttackEvent(patch))) return false;
        CapabilityItem cap = getItemCapability(player.m_21205_());
        List<StaticAnimation> combo = cap == null ? List.of() : cap.getAutoAttckMotion(patch);
        if (!combo.isEmpty()) {
            // The combo index only wraps around the motion list and never resets with time: with
            // three motions, calls play 0, 1, 2, 0 and so on, one counter per patch.
            int i = comboCounters.getOrDefault(patch, 0) % combo.size();
            comboCounters.put(patch, i + 1);
            patch.playAnimationSynchronized(combo.get(i), 0.0F);
        }
        return true;
    }

    public static void drawBattleModeGui(GuiGraphics graphics) {
        LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(StandInGame.localPlayer, LocalPlayerPatch.class);
        if (patch == null || !patch.isBattleMode()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (battleModeGui == null) battleModeGui = new BattleModeGui(mc.f_91062_);
        int width = mc.m_91268_().m_85445_(), height = mc.m_91268_().m_85446_();
        int n = 0;
        for (SkillContainer container : patch.getSkillContainers()) {
            Skill skill = container.getSkill();
            if (skill == null || !skill.shouldDraw(container)) continue;
            float x = width - 40 - 34 * n, y = height - 40;
            skill.drawOnGui(battleModeGui, container, graphics, x, y);
            n++;
        }
    }
}
