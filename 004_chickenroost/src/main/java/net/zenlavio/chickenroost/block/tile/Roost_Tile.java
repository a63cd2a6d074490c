package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The roost machine's tile, as the feeder, the collector and the machine menus know it; the roost
 * block and its work are not part of the program yet.
 */
public abstract class Roost_Tile extends AutoOutputTile {
    protected Roost_Tile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
