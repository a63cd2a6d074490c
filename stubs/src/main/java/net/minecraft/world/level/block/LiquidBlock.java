// Stand-in for the game's fluid block: a source block of one fluid.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    private static final Map<Fluid, LiquidBlock> BY_FLUID = new HashMap<>();

    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
        BY_FLUID.put(fluid, this);
    }

    /** getFluid */
    public Fluid m_54766_() { return fluid; }

    public static LiquidBlock of(Fluid fluid) { return BY_FLUID.get(fluid); }
}
