// Stand-in for the game's fluid state: a source block's fluid, or empty.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidState {
    private final Fluid fluid;

    private FluidState(Fluid fluid) { this.fluid = fluid; }

    public static FluidState of(BlockState state) {
        return new FluidState(state.m_60734_() instanceof LiquidBlock liquid ? liquid.m_54766_() : Fluids.EMPTY);
    }

    /** getType */
    public Fluid m_76152_() { return fluid; }
    /** isSource */
    public boolean m_76170_() { return fluid != Fluids.EMPTY; }
    public boolean m_76178_() { return fluid == Fluids.EMPTY; }
    /** is(tag) */
    public boolean m_205070_(TagKey<Fluid> tag) { return fluid != Fluids.EMPTY && tag.contains(ForgeRegistries.FLUIDS.getKey(fluid)); }
}
