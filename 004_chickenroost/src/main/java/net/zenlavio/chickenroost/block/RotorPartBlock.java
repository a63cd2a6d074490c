/*
 * Invisible filler blocks fill the extra cells of a multi-block utility machine. Each part stores
 * the machine's facing, a wind flag, a size and a part index. origin() uses these to find the
 * machine block, and isRoot() checks that the block found there really is the matching machine.
 * Clicks and pick-block are passed on to that root. Removing a part on the server breaks the root
 * as well.
 */
package net.zenlavio.chickenroost.block;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class RotorPartBlock extends Block {
    public enum Size implements StringRepresentable {
        STANDARD,
        LARGE,
        SOLAR;

        @Override
        public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    }

    static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    static final BooleanProperty WIND = BooleanProperty.m_61465_("wind");
    /**
     * Index into the offset list from Kind.parts(); an index past the end of that list resolves to
     * the part's own position.
     */
    static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 27);
    static final EnumProperty<Size> SIZE = EnumProperty.m_61587_("size", Size.class);

    private static UtilityMachineBlock.Kind kind(BlockState state) {
        var wind = state.m_61143_(WIND);
        // SOLAR ignores WIND, so both flag values give SOLAR_LARGE. For example, LARGE with wind
        // false gives WHEEL_LARGE, and STANDARD with wind true gives WIND.
        return switch (state.m_61143_(SIZE)) {
            case STANDARD -> wind ? UtilityMachineBlock.Kind.WIND : UtilityMachineBlock.Kind.WHEEL;
            case LARGE -> wind ? UtilityMachineBlock.Kind.WIND_LARGE : UtilityMachineBlock.Kind.WHEEL_LARGE;
            case SOLAR -> UtilityMachineBlock.Kind.SOLAR_LARGE;
        };
    }

    public RotorPartBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(2.5f).m_60910_().m_60955_());
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(WIND, false).m_61124_(SIZE, Size.STANDARD).m_61124_(PART, 0));
    }

    // Position of the machine block this part belongs to.
    public static BlockPos origin(BlockState state, BlockPos pos) {
        var kind = kind(state);
        var parts = kind.parts(state.m_61143_(FACING));
        var part = state.m_61143_(PART);
        // Each entry in parts is the offset for that part index, applied to pos to reach the
        // machine block. For example, with 3 entries and PART 5, the origin is pos itself.
        return part < parts.size() ? pos.m_141950_(parts.get(part)) : pos;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    { builder.m_61104_(FACING, WIND, SIZE, PART); }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    { return Shapes.m_83144_(); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        var origin = origin(state, pos);
        var block = level.m_8055_(origin);
        // The root receives its own state and position, so it acts as if it had been clicked
        // directly. A part whose root is missing or does not match returns PASS.
        if (isRoot(state, block)) return block.m_60734_().m_6227_(block, level, origin, player, hand, hit);
        return InteractionResult.PASS;
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        var block = level.m_8055_(origin(state, pos));
        // An unmatched root gives an empty stack, so pick-block on a stray part yields nothing.
        return isRoot(state, block) ? new ItemStack(block.m_60734_()) : ItemStack.f_41583_;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState to, boolean moving) {
        // m_60713_ compares blocks, so switching between part states does not break the machine;
        // only replacing or removing the part does.
        if (!level.f_46443_ && !state.m_60713_(to.m_60734_())) {
            var origin = origin(state, pos);
            // The root is broken only if it still matches, so a leftover part cannot destroy an
            // unrelated block that sits at its origin.
            if (isRoot(state, level.m_8055_(origin))) level.m_46961_(origin, true);
        }
        super.m_6810_(state, level, pos, to, moving);
    }

    public static boolean isRoot(BlockState part, BlockState base) {
        // Both facing and kind must agree; a UtilityMachineBlock of another kind or facing at the
        // origin is not treated as this part's root.
        if (base.m_60734_() instanceof UtilityMachineBlock root)
            return base.m_61143_(UtilityMachineBlock.FACING) == part.m_61143_(FACING) && root.kind() == kind(part);
        return false;
    }

}
