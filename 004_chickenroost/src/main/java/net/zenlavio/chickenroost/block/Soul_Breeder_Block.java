package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.block.tile.Soul_Breeder_Tile;

/**
 * The soul breeder: its tile breeds what its recipe gives from a chicken and a soul; using the
 * block opens its menu. It shares the machines' FACING property.
 */
public class Soul_Breeder_Block extends PortableMachineBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public Soul_Breeder_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(0.6F).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[] {FACING});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The front points back at the player who places it.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new Soul_Breeder_Tile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.SOUL_BREEDER.get(), (pLevel1, pPos, pState1, pBlockEntity) -> Soul_Breeder_Tile.tick(pLevel1, pPos, pState1, (Soul_Breeder_Tile)pBlockEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        if (!(pLevel.m_7702_(pPos) instanceof Soul_Breeder_Tile machine)) return InteractionResult.PASS;
        if (pPlayer instanceof ServerPlayer serverPlayer) NetworkHooks.openGui(serverPlayer, machine, pPos);
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }
}
