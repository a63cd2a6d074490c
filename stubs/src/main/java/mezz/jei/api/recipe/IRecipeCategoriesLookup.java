// Stand-in for JEI's category lookup: the categories with a recipe for the given focuses.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.stream.Stream;

import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoriesLookup {
    IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> focuses);
    Stream<IRecipeCategory<?>> get();
}
