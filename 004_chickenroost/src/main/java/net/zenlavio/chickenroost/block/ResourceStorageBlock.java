/*
 * Base for blocks backed by a ResourceStorageTile. It renders the normal model, and open() shows
 * the tile's menu to a server player. The tile is ticked on the server only. When the block is
 * replaced by a different block, every non-empty slot of the tile's containers() is dropped.
 */
package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.block.tile.ResourceStorageTile;

public abstract class ResourceStorageBlock extends BaseEntityBlock {
    protected ResourceStorageBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    protected final InteractionResult open(Level level, BlockPos pos, Player player, ResourceStorageTile storage) {
        if (player instanceof ServerPlayer server) NetworkHooks.openGui(server, storage, pos);
        // The result depends on the client-side flag, so one call gives a result that fits the
        // side it runs on.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    // Ticks only on the server side.
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type)
    { return level.f_46443_ ? null : (world, pos, state2, tile) -> {
        // A block entity of any other type at this position is skipped rather than ticked.
        if (tile instanceof ResourceStorageTile storage) ResourceStorageTile.tick(world, pos, state2, storage);
    }; }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState to, boolean moving) {
        // Blocks are compared, not states, so a state change within the same block keeps the
        // inventory. Only replacement or removal spills it, and only on the server, so items are
        // not dropped twice.
        if (!level.f_46443_ && state.m_60734_() != to.m_60734_()) if (level.m_7702_(pos) instanceof ResourceStorageTile tile) {
            ItemStackHandler inventory = tile.containers();
            for (var i = 0; i < inventory.getSlots(); ++i) {
                var stack = inventory.getStackInSlot(i);
                if (!stack.m_41619_()) Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
            }
        }
        // Called after spilling so the tile can still be read above.
        super.m_6810_(state, level, pos, to, moving);
    }
}
