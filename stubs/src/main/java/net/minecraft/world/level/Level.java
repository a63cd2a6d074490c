// Stand-in for the game's level (1.18.2 SRG names): blocks, block entities and entities in one store that the client view shares; an entity joins after its join event.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class Level implements LevelAccessor {
    /** The store both sides of the one game read. */
    public static class Storage {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public final List<String> sounds = new ArrayList<>();
        public long gameTime;
    }

    public final boolean f_46443_;
    /**
     * Seeded with a fixed 42, so runs repeat; the game's level random is not seeded this way.
     */
    public final Random f_46441_ = new Random(42);
    protected final Storage storage;
    private final WorldBorder border = new WorldBorder();

    protected Level(Storage storage, boolean clientSide) {
        this.storage = storage;
        this.f_46443_ = clientSide;
    }

    /** The one level is the overworld. */
    public static final net.minecraft.resources.ResourceKey<Level> f_46428_ = net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.Registry.f_122819_, new net.minecraft.resources.ResourceLocation("overworld"));

    @Override public boolean m_5776_() { return f_46443_; }
    /** dimension */
    public net.minecraft.resources.ResourceKey<Level> m_46472_() { return f_46428_; }
    /** isLoaded: the chunk of the position is there. */
    @Override public boolean m_46805_(BlockPos pos) { return m_7726_().m_5563_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    /** getChunkSource */
    public abstract net.minecraft.world.level.chunk.ChunkSource m_7726_();
    public long m_46467_() { return storage.gameTime; }
    public WorldBorder m_6857_() { return border; }

    /**
     * Unset positions read as air, even outside build height, where the game gives void air.
     */
    @Override public BlockState m_8055_(BlockPos pos) { return storage.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /** setBlock: the old block is told it goes, its entity leaves with it, the new block gets its entity and neighbours are told. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Positions outside build height are written here; the game leaves them and returns false.
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        pos = pos.m_7949_();
        if (state.m_60795_()) storage.blocks.remove(pos);
        else storage.blocks.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock block && !storage.blockEntities.containsKey(pos)) {
            BlockEntity entity = block.m_142194_(pos, state);
            if (entity != null) {
                entity.m_142339_(this);
                storage.blockEntities.put(pos, entity);
            }
        }
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        // Unlike the game, this also runs on the client, and neighbour shapes are never updated.
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity entity = storage.blockEntities.remove(pos);
        if (entity != null) entity.m_7651_();
    }

    @Override public BlockEntity m_7702_(BlockPos pos) { return storage.blockEntities.get(pos); }

    /** destroyBlock: with drops, its loot falls where it stood. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            for (ItemStack stack : Block.m_49874_(state, (net.minecraft.server.level.ServerLevel) this, pos, m_7702_(pos), null, ItemStack.f_41583_))
                Block.m_49840_(this, pos, stack);
        }
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    /** blockUpdated: each neighbour is told this block changed. */
    public void m_46672_(BlockPos pos, Block block) {
        // Neighbours go in Direction order, down first; the game tells west, east, down, up,
        // north, south.
        for (Direction side : Direction.values()) {
            BlockPos neighbour = pos.m_142300_(side);
            BlockState state = m_8055_(neighbour);
            if (!state.m_60795_()) state.m_60734_().m_6861_(state, this, neighbour, block, pos, false);
        }
    }

    /** hasNeighborSignal: no redstone in the one level. */
    public boolean m_46753_(BlockPos pos) { return false; }
    /** mayInteract */
    public boolean m_7966_(Player player, BlockPos pos) { return true; }

    /** sendBlockUpdated: the client view shares this store, so there is nothing to send. */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}

    /** No light engine: open sky at full daylight. */
    @Override public int m_45524_(BlockPos pos, int darkening) { return Math.max(0, 15 - darkening); }
    /** getBrightness: open sky, and no block gives light. */
    public int m_45517_(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY ? 15 : 0; }

    /** playSound: noted, not played. */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        storage.sounds.add(sound.m_11660_() + " at " + new BlockPos(x, y, z));
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entity.f_19853_ = this;
        entity.numberIfNew();
        storage.entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        storage.entities.removeIf(Entity::m_146910_);
        return List.copyOf(storage.entities);
    }

    public List<String> sounds() { return storage.sounds; }

    /** addParticle: noted with the sounds, not shown. */
    public void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        storage.sounds.add("particle " + particle + " at " + new BlockPos(x, y, z));
    }

    /** broadcastEntityEvent: only the server sends it. */
    public void m_7605_(Entity entity, byte event) {}

    /** noCollision: nothing in the one level blocks a spawn but a solid block. */
    public boolean m_45786_(Entity entity) { return m_8055_(entity.m_142538_()).m_60812_(this, entity.m_142538_()).m_83281_(); }

    /** One game tick: every entity, then every block entity whose block gives it a ticker. */
    @SuppressWarnings("unchecked")
    public void tick() {
        storage.gameTime++;
        for (Entity entity : entities()) if (!entity.m_146910_()) entity.m_8119_();
        for (BlockEntity entity : List.copyOf(storage.blockEntities.values())) {
            if (entity.m_58901_() || !(entity.m_58900_().m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) block.m_142354_(this, entity.m_58900_(), entity.m_58903_());
            if (ticker != null) ticker.m_155252_(this, entity.m_58899_(), entity.m_58900_(), entity);
        }
    }

    /** getMinBuildHeight */
    public int m_141937_() { return -64; }
    /** getHeight */
    public int m_141928_() { return 384; }
    /** getMaxBuildHeight */
    public int m_151558_() { return m_141937_() + m_141928_(); }
    /** isOutsideBuildHeight */
    public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); }
    /** isDay: the day runs the first 12000 of every 24000 ticks. */
    public boolean m_46461_() { return storage.gameTime % 24000L < 12000L; }
    /** isRaining, isThundering: the one level has clear weather. */
    public boolean m_46470_() { return false; }
    public boolean m_46471_() { return false; }
    /** dimensionType: the overworld, with a sky. */
    public net.minecraft.world.level.dimension.DimensionType m_6042_() { return net.minecraft.world.level.dimension.DimensionType.OVERWORLD; }
    /** getHeight(heightmap, x, z): one above the highest non-air block of the column, or the world bottom. */
    public int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored; in the game the types skip different blocks, such as
        // leaves.
        int top = m_141937_();
        for (BlockPos pos : storage.blocks.keySet())
            if (pos.m_123341_() == x && pos.m_123343_() == z) top = Math.max(top, pos.m_123342_() + 1);
        return top;
    }
    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    /** getRecipeManager */
    public net.minecraft.world.item.crafting.RecipeManager m_7465_() { return net.minecraft.world.item.crafting.RecipeManager.INSTANCE; }
    /** registryAccess */
    public net.minecraft.core.RegistryAccess m_5962_() { return net.minecraft.core.RegistryAccess.INSTANCE; }

    /** Every block entity of the level, by position. */
    public Map<BlockPos, BlockEntity> blockEntities() { return java.util.Collections.unmodifiableMap(storage.blockEntities); }

    /** clip: the nearest block shape the segment meets, else a miss at its end. */
    public net.minecraft.world.phys.BlockHitResult m_45547_(ClipContext clip) {
        net.minecraft.world.phys.BlockHitResult best = null;
        BlockPos a = new BlockPos(clip.from.f_82479_, clip.from.f_82480_, clip.from.f_82481_), b = new BlockPos(clip.to.f_82479_, clip.to.f_82480_, clip.to.f_82481_);
        for (BlockPos pos : BlockPos.m_121940_(a, b)) {
            BlockState state = m_8055_(pos);
            if (state.m_60795_()) continue;
            var hit = state.m_60734_().m_5940_(state, this, pos, net.minecraft.world.phys.shapes.CollisionContext.m_82749_()).m_83220_(clip.from, clip.to, pos.m_7949_());
            if (hit != null && (best == null || clip.from.m_82557_(hit.m_82450_()) < clip.from.m_82557_(best.m_82450_()))) best = hit;
        }
        // On a miss the game faces the side nearest the reversed segment; this stub always gives
        // UP.
        return best != null ? best : net.minecraft.world.phys.BlockHitResult.m_82426_(clip.to, Direction.UP, b);
    }

    /** isEmptyBlock */
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
}
