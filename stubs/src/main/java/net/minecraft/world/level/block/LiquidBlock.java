// Stand-in for the game's fluid block: a source block of one fluid, or its flow (level 1 to 7 sideways, 8 falling), which spreads at once.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    private static final Map<Fluid, LiquidBlock> BY_FLUID = new HashMap<>();
    /** LEVEL: 0 is the source. */
    public static final IntegerProperty f_54688_ = IntegerProperty.m_61631_("level", 0, 15);

    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
        BY_FLUID.put(fluid, this);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54688_); }

    /** getFluid */
    public Fluid m_54766_() { return fluid; }

    public static LiquidBlock of(Fluid fluid) { return BY_FLUID.get(fluid); }

    /** onPlace: the fluid falls into the air below it, or else flows one level weaker onto the air beside it, up to level 7. */
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {
        BlockPos below = pos.m_7495_();
        if (!level.m_151570_(below) && level.m_8055_(below).m_60795_()) {
            level.m_46597_(below, state.m_61124_(f_54688_, 8));
            return;
        }
        // Every fluid weakens by one per block here; the game's lava weakens by two outside the
        // Nether.
        int next = state.m_61143_(f_54688_) % 8 + 1;
        if (next > 7) return;
        for (Direction side : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST})
            if (level.m_8055_(pos.m_142300_(side)).m_60795_()) level.m_46597_(pos.m_142300_(side), state.m_61124_(f_54688_, next));
    }
}
