// Stand-in for JEI's Forge ingredient types.
package mezz.jei.api.forge;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraftforge.fluids.FluidStack;

public final class ForgeTypes {
    private ForgeTypes() {}

    public static final IIngredientType<FluidStack> FLUID_STACK = IIngredientType.of(FluidStack.class);
}
