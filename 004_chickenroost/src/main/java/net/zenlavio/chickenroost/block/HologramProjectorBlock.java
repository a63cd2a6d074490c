/*
 * Defines the projector block: a FACING property with SOUTH as default, set on placement straight
 * from the context, a MODEL render shape, and one HologramProjectorTile per block. Its ticker runs
 * HologramProjectorTile.tick only when pLevel.f_46443_ is false and the requested type is
 * HOLOGRAM_PROJECTOR.
 */
package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.zenlavio.chickenroost.block.tile.HologramProjectorTile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;

/**
 * One member of a square of four projectors; each faces the centre of the square, the way its
 * placer looked.
 */
public class HologramProjectorBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public HologramProjectorBlock() {
        // Copies Blocks.f_50075_ at strength 2.5, the same base and strength as AutomationBlock.
        // Unlike AutomationBlock, it adds m_60955_.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(2.5F).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.SOUTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[] {FACING});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Unlike ChickenMachineBlock, this uses the context direction as is, with no m_122424_.
        // Four projectors placed by players looking inward therefore all face the centre of the
        // square.
        return this.m_49966_().m_61124_(FACING, context.m_8125_());
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new HologramProjectorTile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The lambda casts the entity to HologramProjectorTile; that cast relies on the type check
        // pairing it with HOLOGRAM_PROJECTOR.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.HOLOGRAM_PROJECTOR.get(), (pLevel1, pPos, pState1, pBlockEntity) -> HologramProjectorTile.tick(pLevel1, pPos, pState1, (HologramProjectorTile)pBlockEntity));
    }
}
