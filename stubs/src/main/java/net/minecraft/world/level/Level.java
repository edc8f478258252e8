// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import standin.Recorded;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final List<Recorded.Particle> particles = new ArrayList<>();
    public final List<Recorded.Sound> sounds = new ArrayList<>();
    public final List<Recorded.Explosion> explosions = new ArrayList<>();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private long gameTime;
    private DamageSources damageSources;

    protected Level(boolean isClientSide) { this.f_46443_ = isClientSide; }

    public boolean m_5776_() { return f_46443_; }
    public GameRules m_46469_() { return gameRules; }
    public MinecraftServer m_7654_() { return null; }
    public RegistryAccess m_9598_() { DamageTypes.bootstrap(); return RegistryAccess.HOST; }
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(DamageTypes.bootstrap());
        return damageSources;
    }

    public static final int MIN_Y = -64, MAX_Y = 320;

    /**
     * On the client side, block and block-entity reads and writes go to the server level when one
     * is set, so both sides share one block map, while Minecraft keeps them separate.
     */
    private Level blockOwner() {
        Level server = standin.StandInGame.serverLevel;
        return f_46443_ && server != null && server != this ? server : this;
    }

    public BlockState m_8055_(BlockPos pos) {
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y) return Blocks.f_50626_.m_49966_();
        return blockOwner().blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }
    /**
     * Flags are ignored, so there are no neighbour updates or client sync, and only chests get a
     * block entity, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos p = pos.m_7949_();
        if (p.m_123342_() < MIN_Y || p.m_123342_() >= MAX_Y) return false;
        Level owner = blockOwner();
        BlockState old = m_8055_(p);
        if (state.m_60713_(Blocks.f_50016_)) owner.blocks.remove(p); else owner.blocks.put(p, state);
        if (old.m_60734_() != state.m_60734_()) owner.blockEntities.remove(p);
        if (old.m_60734_() != state.m_60734_() && state.m_60713_(Blocks.CHEST)) owner.blockEntities.put(p, new net.minecraft.world.level.block.entity.ChestBlockEntity(p, state));
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Drops the block's own item instead of rolling its loot table, and plays no break particles
     * or sound as Minecraft does.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            Item item = state.m_60734_().m_5456_();
            if (item != Items.f_41852_) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(item)));
            }
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
    public void fill(BlockPos a, BlockPos b, BlockState state) {
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++)
                    m_7731_(new BlockPos(x, y, z), state, 3);
    }

    /**
     * Not in Minecraft: lays square layers of side 2r+1 with bedrock at y=-4, dirt at -3 and -2,
     * and grass at -1, so r=2 gives 5 by 5.
     */
    public void layFloor(int r) {
        fill(new BlockPos(-r, -4, -r), new BlockPos(r, -4, r), Blocks.BEDROCK.m_49966_());
        fill(new BlockPos(-r, -3, -r), new BlockPos(r, -2, r), Blocks.DIRT.m_49966_());
        fill(new BlockPos(-r, -1, -r), new BlockPos(r, -1, r), Blocks.GRASS_BLOCK.m_49966_());
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockOwner().blockEntities.get(pos); }
    public Map<BlockPos, BlockEntity> blockEntities() { return Collections.unmodifiableMap(blockOwner().blockEntities); }
    public Map<BlockPos, BlockState> blocks() { return Collections.unmodifiableMap(blockOwner().blocks); }
    /**
     * Every chunk counts as loaded here.
     */
    public boolean m_7232_(int x, int z) { return true; }
    public LevelChunk m_6325_(int x, int z) { return new LevelChunk(this, new ChunkPos(x, z)); }

    public boolean m_7967_(Entity e) {
        if (entities.contains(e)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        e.setLevel(this);
        e.f_19854_ = e.m_20185_(); e.f_19855_ = e.m_20186_(); e.f_19856_ = e.m_20189_();
        entities.add(e);
        if (e instanceof Player p) players.add(p);
        return true;
    }
    public List<Entity> entities() { return Collections.unmodifiableList(entities); }
    public List<? extends Player> m_6907_() { return Collections.unmodifiableList(players); }
    public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (cls.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) {
                T t = cls.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) {
        return m_6443_(cls, box, e -> !(e instanceof Player p && p.m_5833_()));
    }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }
    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, e -> !(e instanceof Player p && p.m_5833_()));
    }

    /**
     * Only records the particle, with count 1 and speed 0, and renders nothing.
     */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Recorded.Particle(type, x, y, z, 1, dx, dy, dz, 0.0));
    }
    /**
     * Records the sound, ignoring the excluded player and the source, and nothing is played.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Recorded.Sound(sound, x, y, z, volume, pitch));
    }
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    /**
     * Not Minecraft's explode: it only records the call, breaking no blocks and hurting no entity.
     */
    public void explode(Entity source, double x, double y, double z, float power) {
        explosions.add(new Recorded.Explosion(source, x, y, z, power));
    }

    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.f_19854_ = e.m_20185_(); e.f_19855_ = e.m_20186_(); e.f_19856_ = e.m_20189_();
            e.f_19859_ = e.m_146908_(); e.f_19860_ = e.m_146909_();
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        players.removeIf(Entity::m_213877_);
    }
}
