/*
 * A chicken roost block backed by a TankRoostTile, with a tank that holds either fluid or gas
 * depending on a constructor flag. It declares one state property, MACHINE_TIER, which starts at
 * 0. A ticker wraps TankRoostTile.tick in AutoOutputTile.withMachineTick. When a ServerPlayer
 * interacts, the tile first tries to fill the player's held container and opens its menu only when
 * that fails. Neighbour updates are forwarded to the tile.
 */
package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;

/**
 * Auto-output chicken roost with an integrated tank, holding either fluid or gas (see {@link #isGas()}).
 */
public final class TankRoostBlock extends PortableMachineBlock {
    /**
     * Final and set only in the constructor, so a fluid roost and a gas roost must be separate
     * block instances.
     */
    private final boolean gas;

    public TankRoostBlock(boolean gas) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(0.6F).m_60955_());
        this.gas = gas;
        // MACHINE_TIER starts at 0; this default state is valid only because m_7926_ below
        // declares the property.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(MACHINE_TIER, 0));
    }

    public boolean isGas() {
        return this.gas;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[] {MACHINE_TIER});
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TankRoostTile(pPos, pState);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker is returned when f_46443_ is set. Otherwise the tick is handed to m_152132_
        // together with the TANK_ROOST type, which the requested type is matched against.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)ModBlockEntities.TANK_ROOST.get(), AutoOutputTile.withMachineTick((pLevel1, pPos, pState1, pBlockEntity) -> TankRoostTile.tick(pLevel1, pPos, pState1, (TankRoostTile)pBlockEntity)));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        BlockEntity blockEntity = pLevel.m_7702_(pPos);
        if (blockEntity instanceof TankRoostTile) {
            TankRoostTile tankRoostTile = (TankRoostTile)blockEntity;
            if (pPlayer instanceof ServerPlayer) {
                ServerPlayer serverPlayer = (ServerPlayer)pPlayer;
                // Only a ServerPlayer reaches the tile. A successful fillHeldContainer consumes
                // the click, and the menu opens only when it reports false.
                if (!tankRoostTile.fillHeldContainer(serverPlayer, pHand)) {
                    NetworkHooks.openGui(serverPlayer, tankRoostTile, pPos);
                }
            }

            // This is returned on both sides whenever a TankRoostTile is present; it is derived
            // from the level's f_46443_ flag.
            return InteractionResult.m_19078_(pLevel.f_46443_);
        } else {
            // A missing block entity, or one of any other type, leaves the click unhandled.
            return InteractionResult.PASS;
        }
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        BlockEntity blockEntity = pLevel.m_7702_(pPos);
        if (blockEntity instanceof TankRoostTile) {
            TankRoostTile tile = (TankRoostTile)blockEntity;
            // Every neighbour change reaches the tile, without any check of what changed.
            tile.neighborChanged();
        }

    }
}
