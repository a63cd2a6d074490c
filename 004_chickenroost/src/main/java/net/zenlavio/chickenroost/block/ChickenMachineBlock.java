/*
 * Gives the machine blocks their common base: one FACING property with NORTH as default, a
 * placement state turned from the player, and a MODEL render shape. Two hooks reach the block
 * entity at pPos. Using the block opens that entity as a menu when it is a MenuProvider, and a
 * neighbour change is passed on when it is an AutoOutputTile. Subclasses add the tile, the ticker
 * and any extra properties.
 */
package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;

/**
 * A chicken machine (the breeder, the roost, the trainer, the soul extractor, the soul breeder):
 * it faces the player who places it, using it opens its tile's menu, and its tile hears when a
 * neighbour changes.
 */
public abstract class ChickenMachineBlock extends PortableMachineBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    protected ChickenMachineBlock() {
        // Copies the properties of Blocks.f_50058_ with strength 0.6 and the added m_60955_
        // setting. Every shown subclass shares them, since none of their constructors takes
        // properties.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(0.6F).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Subclasses that add properties must call this first, as the breeder and roost do.
        pBuilder.m_61104_(new Property[] {FACING});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The front points back at the player who places it.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Returns PASS when there is no MenuProvider at pPos, so nothing opens.
        if (!(pLevel.m_7702_(pPos) instanceof MenuProvider machine)) return InteractionResult.PASS;
        if (pPlayer instanceof ServerPlayer serverPlayer) NetworkHooks.openGui(serverPlayer, machine, pPos);
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        // Any other tile, or no tile at all, ignores the change.
        if (pLevel.m_7702_(pPos) instanceof AutoOutputTile machine) machine.neighborChanged();
    }
}
