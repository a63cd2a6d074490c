// Stand-in for JEI's view of one slot of a laid out recipe.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;

import mezz.jei.api.ingredients.IIngredientType;

public interface IRecipeSlotView {
    /** The ingredient of that type the slot shows now. */
    <T> Optional<T> getDisplayedIngredient(IIngredientType<T> type);
}
