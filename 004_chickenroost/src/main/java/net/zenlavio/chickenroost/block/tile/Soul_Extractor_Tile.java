package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The soul extractor's tile, as the collector and the machine menus know it; the extractor block
 * and its work are not part of the program yet.
 */
public abstract class Soul_Extractor_Tile extends AutoOutputTile {
    protected Soul_Extractor_Tile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
