package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The trainer machine's tile, as the feeder and the machine menus know it; the trainer block and
 * its work are not part of the program yet.
 */
public abstract class Trainer_Tile extends AutoOutputTile {
    protected Trainer_Tile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
