// Stand-in for JEI's slot builder: the ingredients a slot shows.
package mezz.jei.api.gui.builder;

import java.util.List;
import java.util.function.BiConsumer;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;

public interface IRecipeSlotBuilder {
    <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient);
    IRecipeSlotBuilder addIngredients(Ingredient ingredient);
    IRecipeSlotBuilder addItemStack(ItemStack stack);
    IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount);
    IRecipeSlotBuilder addTooltipCallback(BiConsumer<Object, List<Component>> callback);
    IRecipeSlotBuilder setFluidRenderer(int capacity, boolean showCapacity, int width, int height);
    IRecipeSlotBuilder setSlotName(String name);
}
