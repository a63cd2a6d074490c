// Stand-in for NeoForge's fluid resource: a fluid, compared by value.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.transfer.resource.Resource;

/**
 * Holds only the fluid; NeoForge's also holds components.
 */
public record FluidResource(Fluid value) implements Resource {
    public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY);

    public static FluidResource of(Fluid fluid) { return fluid == null || fluid == Fluids.EMPTY ? EMPTY : new FluidResource(fluid); }
}
