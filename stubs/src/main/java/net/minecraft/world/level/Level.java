// Stand-in for the game's level (1.18.2 SRG names): blocks, block entities and entities in one store that the client view shares.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    /** The store both sides of the one game read. */
    public static class Storage {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public long gameTime;
    }

    public final boolean f_46443_;
    public final Random f_46441_ = new Random(42);
    protected final Storage storage;

    protected Level(Storage storage, boolean clientSide) {
        this.storage = storage;
        this.f_46443_ = clientSide;
    }

    @Override public boolean m_5776_() { return f_46443_; }
    /** getChunkSource */
    public abstract net.minecraft.world.level.chunk.ChunkSource m_7726_();
    public long m_46467_() { return storage.gameTime; }

    @Override public BlockState m_8055_(BlockPos pos) { return storage.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        BlockEntity oldEntity = storage.blockEntities.remove(pos);
        if (oldEntity != null) oldEntity.m_7651_();
        if (state.m_60795_()) storage.blocks.remove(pos);
        else storage.blocks.put(pos.m_7949_(), state);
        if (state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock block) {
            BlockEntity entity = block.m_142194_(pos, state);
            if (entity != null) {
                entity.m_142339_(this);
                storage.blockEntities.put(pos, entity);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override public BlockEntity m_7702_(BlockPos pos) { return storage.blockEntities.get(pos); }

    /** sendBlockUpdated: the client view shares this store, so there is nothing to send. */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}

    /** No light engine: open sky at full daylight. */
    @Override public int m_45524_(BlockPos pos, int darkening) { return Math.max(0, 15 - darkening); }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entity.f_19853_ = this;
        storage.entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        storage.entities.removeIf(Entity::m_146910_);
        return List.copyOf(storage.entities);
    }

    /** One game tick: every entity, then every block entity that ticks. */
    public void tick() {
        storage.gameTime++;
        for (Entity entity : entities()) if (!entity.m_146910_()) entity.m_8119_();
        storage.entities.removeIf(Entity::m_146910_);
    }
}
