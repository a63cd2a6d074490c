// Stand-in for the game's block item (1.18.2 SRG names): placing the block with its saved entity data.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block m_40614_() { return block; }

    @Override public String m_5524_() { return block.m_7705_(); }

    @Override public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

    /** place */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        // The game also checks that the state can survive at the position and does not collide
        // with entities; this stub places it without either check.
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        Level level = context.m_43725_();
        if (!level.m_7731_(context.m_8083_(), state, 11)) return InteractionResult.FAIL;
        ItemStack stack = context.m_43722_();
        m_7274_(context.m_8083_(), level, context.m_43723_(), stack, state);
        block.m_6402_(level, context.m_8083_(), state, context.m_43723_(), stack);
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** updateCustomBlockEntityTag: the item's saved entity data goes into the placed block's entity. */
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        CompoundTag saved = stack.m_41737_("BlockEntityTag");
        BlockEntity entity = level.m_7702_(pos);
        // Unlike the game, this stub skips the check that keeps operator-only entity data from
        // non-operators, and it gives true even when the merge changes nothing.
        if (saved == null || entity == null) return false;
        CompoundTag merged = entity.m_187482_();
        merged.m_128391_(saved);
        entity.m_142466_(merged);
        entity.m_6596_();
        return true;
    }

    /** getBlockEntityData */
    public static CompoundTag m_186336_(ItemStack stack) { return stack.m_41737_("BlockEntityTag"); }

    /** setBlockEntityData */
    public static void m_186338_(ItemStack stack, BlockEntityType<?> type, CompoundTag tag) {
        if (tag.m_128456_()) stack.m_41749_("BlockEntityTag");
        else {
            CompoundTag copy = tag.m_6426_();
            copy.m_128359_("id", String.valueOf(type.getRegistryName()));
            stack.m_41700_("BlockEntityTag", copy);
        }
    }
}
