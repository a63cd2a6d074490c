/*
 * Turns a roost recipe into the data a JEI page needs: the product as a fluid stack, or as a gas
 * when there is no fluid, plus its display name, amount and colour. of tries a fluid product first
 * and falls back to gas only when the gas roost block is registered. It returns null when neither
 * yields a product, so callers must drop nulls.
 */
package net.zenlavio.chickenroost.integration;

import mekanism.api.chemical.gas.GasStack;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;

/** One Fluid/Gas roost recipe as shown on a JEI page. */
public record TankRecipeView(Roost_Recipe recipe, FluidStack fluid, Component name, int amount, int color) {
    /**
     * Gas views are built with FluidStack.EMPTY, so an empty fluid marks a gas recipe.
     */
    public boolean gas() { return fluid.isEmpty(); }
    public Component amountLabel() { return new TranslatableComponent("roost.machine.recipe_amount", amount); }

    public static TankRecipeView of(Roost_Recipe recipe) {
        var fluidProduct = TankRoostTile.fluidProduct(recipe.m_8043_());
        if (fluidProduct != null) {
            Fluid fluid = ForgeRegistries.FLUIDS.getValue(fluidProduct.id());
            // A product id that is not in the fluid registry gives no view.
            if (fluid == null) return null;
            FluidStack stack = new FluidStack(fluid, fluidProduct.amount());
            return new TankRecipeView(recipe, stack, stack.getDisplayName(), fluidProduct.amount(), fluid.getAttributes().getColor(stack));
        }
        return ModBlocks.GAS_ROOST == null ? null : Gas.view(recipe);
    }

    private static final class Gas {
        static TankRecipeView view(Roost_Recipe recipe) {
            GasStack product = GasRoostSupport.gasProduct(recipe.m_8043_());
            // The amount is stored in the record as an int, so gas amounts above Integer.MAX_VALUE
            // are skipped rather than cut short by the cast.
            if (product.isEmpty() || product.getAmount() > Integer.MAX_VALUE) return null;
            return new TankRecipeView(recipe, FluidStack.EMPTY, product.getTextComponent(), (int) product.getAmount(), product.getChemicalColorRepresentation());
        }
    }
}
