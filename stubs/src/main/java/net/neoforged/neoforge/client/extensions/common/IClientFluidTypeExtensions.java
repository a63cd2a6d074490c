// Stand-in for NeoForge's client fluid extensions: a fluid's tint colour, the one its attributes give.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;

public interface IClientFluidTypeExtensions {
    int getTintColor();

    static IClientFluidTypeExtensions of(Fluid fluid) {
        int tint = fluid.getAttributes().getColor(new FluidStack(fluid, FluidAttributes.BUCKET_VOLUME));
        return () -> tint;
    }
}
