// Stand-in for NeoForge's client fluid extensions: a fluid's tint colour (water is tinted blue, other fluids are not tinted).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public interface IClientFluidTypeExtensions {
    int getTintColor();

    static IClientFluidTypeExtensions of(Fluid fluid) {
        int tint = fluid == Fluids.f_76193_ || fluid == Fluids.FLOWING_WATER ? 0xFF3F76E4 : 0xFFFFFFFF;
        return () -> tint;
    }
}
