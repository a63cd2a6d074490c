// Stand-in for Mekanism's JEI support: its gas ingredient type.
package mekanism.client.jei;

import mekanism.api.chemical.gas.GasStack;
import mezz.jei.api.ingredients.IIngredientType;

public final class MekanismJEI {
    private MekanismJEI() {}

    public static final IIngredientType<GasStack> TYPE_GAS = IIngredientType.of(GasStack.class);
}
