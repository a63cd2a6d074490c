/*
 * Lets machine blocks carry their contents as items. When a powered machine or a tank roost is
 * broken, its block entity's data is written onto one dropped item of this block. Any other
 * machine spills its inventory where it stood. The loot drops, removal and the creative-break path
 * all decide through portable(), so they agree on which tiles keep their contents.
 */
package net.zenlavio.chickenroost.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.items.CapabilityItemHandler;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;

public abstract class PortableMachineBlock extends BaseEntityBlock {
    public static final IntegerProperty MACHINE_TIER = IntegerProperty.m_61631_("machine_tier", 0, 5);

    protected PortableMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Only powered machines and tank roosts keep their contents when broken.
    private AutoOutputTile portable(BlockEntity tile) {
        // A null or non-AutoOutputTile argument also yields null, because instanceof is false for
        // null. Callers treat null as "spill the contents, don't store them".
        return tile instanceof AutoOutputTile machine && (machine.controls().powered() || machine instanceof TankRoostTile) ? machine : null;
    }

    private void store(ItemStack stack, AutoOutputTile tile) {
        // Attaches the tile's saved data, keyed by the tile's type, to the given stack.
        BlockItem.m_186338_(stack, tile.m_58903_(), tile.m_187482_());
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        var drops = super.m_7381_(state, builder);
        // The loot context may hold no block entity; portable() then returns null and the drops
        // are returned unchanged.
        AutoOutputTile tile = portable((BlockEntity)builder.m_78982_(LootContextParams.f_81462_));
        if (tile != null)
            for (var stack : drops)
                if (stack.m_150930_(m_5456_())) {
                    store(stack, tile);
                    break;
                }
        return drops;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState to, boolean moving) {
        // As ResourceStorageBlock: on the server, only when the block itself changes, and before the tile is
        // removed, a machine that does not keep its contents on its item spills them where it stood.
        BlockEntity tile = level.m_7702_(pos);
        // The portable(tile) == null test mirrors the drop path, so contents that are stored on
        // the item are not also spilled here, which would duplicate them.
        if (!level.f_46443_ && state.m_60734_() != to.m_60734_() && tile != null && portable(tile) == null)
            tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(inventory -> {
                for (var i = 0; i < inventory.getSlots(); ++i)
                    if (!inventory.getStackInSlot(i).m_41619_()) Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), inventory.getStackInSlot(i));
            });
        super.m_6810_(state, level, pos, to, moving);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // When player.m_7500_() holds, on the server only, a new stack of this block receives the
        // tile's data and is dropped at pos, so a portable machine keeps its contents on this path
        // too.
        if (player.m_7500_() && !level.f_46443_) {
            AutoOutputTile tile = portable(level.m_7702_(pos));
            if (tile != null) {
                var stack = new ItemStack(this);
                store(stack, tile);
                m_49840_(level, pos, stack);
            }
        }
        super.m_5707_(level, pos, state, player);
    }
}
