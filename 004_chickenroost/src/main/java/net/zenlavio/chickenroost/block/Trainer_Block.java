package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;

/**
 * The trainer: its tile trains chickens on food up to their level cap or the machine's auto-output level; using the block opens its menu.
 * Its state carries no tier: a powered trainer shows its tier on the casing its renderer draws.
 */
public class Trainer_Block extends ChickenMachineBlock {
    /**
     * Each trainer gets its own tile.
     */
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new Trainer_Tile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker when f_46443_ is set. The trainer's tick runs wrapped in withMachineTick, as
        // the roost's does.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.TRAINER.get(), AutoOutputTile.withMachineTick((pLevel1, pPos, pState1, pBlockEntity) -> Trainer_Tile.tick(pLevel1, pPos, pState1, (Trainer_Tile)pBlockEntity)));
    }
}
