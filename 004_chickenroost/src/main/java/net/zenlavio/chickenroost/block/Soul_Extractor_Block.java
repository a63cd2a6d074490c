package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.Soul_Extractor_Tile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;

/**
 * The soul extractor: its tile extracts what its recipe gives from each chicken; using the block opens its menu.
 * Its state carries no tier: a powered extractor shows its tier on the casing its renderer draws.
 */
public class Soul_Extractor_Block extends ChickenMachineBlock {
    /**
     * Each extractor gets its own tile.
     */
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new Soul_Extractor_Tile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker when f_46443_ is set. The extractor's tick runs wrapped in withMachineTick, as
        // the roost's and trainer's do.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.SOUL_EXTRACTOR.get(), AutoOutputTile.withMachineTick((pLevel1, pPos, pState1, pBlockEntity) -> Soul_Extractor_Tile.tick(pLevel1, pPos, pState1, (Soul_Extractor_Tile)pBlockEntity)));
    }
}
