// Stand-in for the game's fluid state: a fluid block's fluid, source or flowing, or empty.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidState {
    private final Fluid fluid;
    private final boolean source;

    private FluidState(Fluid fluid, boolean source) { this.fluid = fluid; this.source = source; }

    /**
     * Only a LiquidBlock yields a fluid here; in the game a waterlogged block also holds water.
     */
    public static FluidState of(BlockState state) {
        return state.m_60734_() instanceof LiquidBlock liquid
                ? new FluidState(liquid.m_54766_(), state.m_61143_(LiquidBlock.f_54688_) == 0) : new FluidState(Fluids.EMPTY, false);
    }

    /** getType */
    public Fluid m_76152_() { return fluid; }
    /** isSource */
    public boolean m_76170_() { return source; }
    public boolean m_76178_() { return fluid == Fluids.EMPTY; }
    /** is(tag) */
    public boolean m_205070_(TagKey<Fluid> tag) { return fluid != Fluids.EMPTY && tag.contains(ForgeRegistries.FLUIDS.getKey(fluid)); }
}
