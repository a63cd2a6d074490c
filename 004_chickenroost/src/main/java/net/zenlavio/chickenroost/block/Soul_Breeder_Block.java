package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.block.tile.Soul_Breeder_Tile;

/**
 * The soul breeder: its tile breeds what its recipe gives from a chicken and a soul; using the
 * block opens its menu. It shares the machines' FACING property.
 */
public class Soul_Breeder_Block extends ChickenMachineBlock {
    /**
     * Each soul breeder gets its own tile.
     */
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new Soul_Breeder_Tile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker when f_46443_ is set. Unlike the roost, trainer and extractor, this tick is
        // not wrapped in withMachineTick.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.SOUL_BREEDER.get(), (pLevel1, pPos, pState1, pBlockEntity) -> Soul_Breeder_Tile.tick(pLevel1, pPos, pState1, (Soul_Breeder_Tile)pBlockEntity));
    }
}
