/*
 * Defines the breeder block. On top of the machine block it adds a MACHINE_TIER state property
 * that starts at 0, and it creates a Breeder_Tile. The tile's static tick runs wrapped by
 * AutoOutputTile.withMachineTick, and only when pLevel.f_46443_ is false.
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
import net.zenlavio.chickenroost.block.tile.Breeder_Tile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;

/**
 * The breeder: its tile breeds two parent chickens on seeds; using the block opens its menu.
 */
public class Breeder_Block extends ChickenMachineBlock {
    public Breeder_Block() {
        // Sets MACHINE_TIER to 0 on m_49966_. This needs MACHINE_TIER in the state definition,
        // which m_7926_ below builds.
        this.m_49959_(this.m_49966_().m_61124_(MACHINE_TIER, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Without the super call FACING would be missing, yet the parent's constructor and
        // placement code both set FACING.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(new Property[] {MACHINE_TIER});
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new Breeder_Tile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.BREEDER.get(), AutoOutputTile.withMachineTick((pLevel1, pPos, pState1, pBlockEntity) -> Breeder_Tile.tick(pLevel1, pPos, pState1, (Breeder_Tile)pBlockEntity)));
    }
}
