/*
 * Defines the roost block in the same shape as the breeder. It adds MACHINE_TIER beside FACING,
 * starting at 0, and creates one Roost_Tile per block. Roost_Tile.tick is wrapped by
 * AutoOutputTile.withMachineTick and runs only when pLevel.f_46443_ is false and the type is
 * ROOST.
 */
package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.Roost_Tile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;

/**
 * The roost: its tile lays its chickens' products on seeds; using the block opens its menu.
 */
public class Roost_Block extends ChickenMachineBlock {
    public Roost_Block() {
        // Sets tier 0 on m_49966_; this relies on m_7926_ below listing MACHINE_TIER.
        this.m_49959_(this.m_49966_().m_61124_(MACHINE_TIER, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Adds FACING first; dropping this call would remove the property the parent sets.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(new Property[] {MACHINE_TIER});
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new Roost_Tile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.ROOST.get(), AutoOutputTile.withMachineTick((pLevel1, pPos, pState1, pBlockEntity) -> Roost_Tile.tick(pLevel1, pPos, pState1, (Roost_Tile)pBlockEntity)));
    }
}
