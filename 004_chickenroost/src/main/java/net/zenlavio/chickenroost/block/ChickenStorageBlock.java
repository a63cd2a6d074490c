/*
 * Block that builds a ChickenStorageTile for each placed instance and reports RenderShape.MODEL
 * from m_7514_.
 */
package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlavio.chickenroost.block.tile.ChickenStorageTile;

public final class ChickenStorageBlock extends BaseEntityBlock {

    public ChickenStorageBlock(BlockBehaviour.Properties props) { super(props); }

    /**
     * A new tile is built on every call from the given position and state, and nothing is cached.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChickenStorageTile(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
}
