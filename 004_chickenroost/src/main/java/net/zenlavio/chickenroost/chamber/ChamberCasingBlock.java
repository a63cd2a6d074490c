/*
 * A casing block of the chamber multiblock with a FORMED boolean state that starts false. Placing
 * it in place of a different block, or replacing it with a different block, reports the position
 * to ChamberAssemblies so the assembly there can be checked again. Using a formed casing is handed
 * to ChamberAssemblies.use. The glass variant also changes three overrides: it returns true
 * against a neighbour of the same block, a fixed 1.0 for the float query, and true for the boolean
 * light query.
 */
package net.zenlavio.chickenroost.chamber;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public final class ChamberCasingBlock extends Block {
    /**
     * Shared by every casing instance; ChamberAssemblies and the other chamber classes in this
     * package can read and set it.
     */
    static final BooleanProperty FORMED = BooleanProperty.m_61465_("formed");
    private final boolean glass;

    ChamberCasingBlock(BlockBehaviour.Properties properties, boolean glass) {
        super(properties);
        this.glass = glass;
        m_49959_(f_49792_.m_61090_().m_61124_(FORMED, false));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FORMED);
    }

    @Override public boolean m_6104_(BlockState state, BlockState adjacent, Direction side) {
        // && binds tighter than ||, so the same-block test applies only to glass, and the
        // superclass result is used otherwise.
        return glass && adjacent.m_60713_(this) || super.m_6104_(state, adjacent, side);
    }

    @Override public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return glass ? 1.0F : super.m_7749_(state, level, pos);
    }

    @Override public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return glass || super.m_7420_(state, level, pos);
    }

    @Override public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        // Only a real change of block counts as a new part. Setting FORMED on a casing already in
        // place does not report it again.
        if (!oldState.m_60713_(this)) ChamberAssemblies.changed(level, pos);
        super.m_6807_(state, level, pos, oldState, moving);
    }

    @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Only when a different block replaces this one, so a FORMED change on the same casing
        // does not count as a removal.
        if (!newState.m_60713_(this)) ChamberAssemblies.removed(level, pos);
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                           InteractionHand hand, BlockHitResult result) {
        // An unformed casing returns PASS, letting the normal item use go ahead.
        return state.m_61143_(FORMED) ? ChamberAssemblies.use(level, pos, player, player.m_21120_(hand))
                : InteractionResult.PASS;
    }
}
