/*
 * Defines one block class used for two registered blocks, told apart by the feeder flag given to
 * the constructor. The flag picks which block entity type the ticker accepts, and it is handed to
 * each new AutomationTile. Ticking happens only when pLevel.f_46443_ is false. Using the block
 * opens the tile as a menu for a server player.
 */
package net.zenlavio.chickenroost.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.block.tile.AutomationTile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;

/**
 * The feeder or the collector: its tile moves seeds into, or products out of, the machines
 * selected around it; ACTIVE shows whether any selected machine is in reach.
 */
public class AutomationBlock extends BaseEntityBlock {
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    /**
     * Fixed per instance: true for the feeder and false for the collector, as ModBlocks builds
     * them.
     */
    private final boolean feeder;

    public AutomationBlock(boolean feeder) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(2.5F));
        this.feeder = feeder;
        // Placed blocks start with ACTIVE false until something updates the state.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // ACTIVE is the only property, so each block has just two states.
        pBuilder.m_61104_(new Property[] {ACTIVE});
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new AutomationTile(pPos, pState, feeder);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The expected type follows the flag: FEEDER for a feeder, COLLECTOR for a collector.
        // m_152132_ gets both types and a lambda that casts to AutomationTile and calls its static
        // tick.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, (BlockEntityType)(feeder ? ModBlockEntities.FEEDER : ModBlockEntities.COLLECTOR).get(), (pLevel1, pPos, pState1, pBlockEntity) -> AutomationTile.tick(pLevel1, pPos, pState1, (AutomationTile)pBlockEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Passes when the block entity at pPos is missing or is not an AutomationTile, so nothing
        // opens.
        if (!(pLevel.m_7702_(pPos) instanceof AutomationTile tile)) return InteractionResult.PASS;
        // Only a ServerPlayer opens the menu, and the tile itself serves as the menu provider.
        if (pPlayer instanceof ServerPlayer serverPlayer) NetworkHooks.openGui(serverPlayer, tile, pPos);
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }
}
