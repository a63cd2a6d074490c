// Stand-in for REI's entry ingredient helpers: a slot's entries from items, fluids and the game's ingredients.
package me.shedaniel.rei.api.common.util;

import java.util.List;
import java.util.stream.Stream;

import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;

public final class EntryIngredients {
    private EntryIngredients() {}

    public static EntryIngredient of(ItemStack stack) { return EntryIngredient.of(EntryStacks.of(stack)); }
    public static EntryIngredient of(Fluid fluid, long amount) { return EntryIngredient.of(EntryStacks.of(fluid, amount)); }
    /** The items the ingredient matches. */
    public static EntryIngredient ofIngredient(Ingredient ingredient) { return EntryIngredient.of(Stream.of(ingredient.m_43908_()).map(EntryStacks::of).toList()); }
    public static List<EntryIngredient> ofIngredients(List<Ingredient> ingredients) { return ingredients.stream().map(EntryIngredients::ofIngredient).toList(); }
}
