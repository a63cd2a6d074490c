// Stand-in for JEI's recipe manager: looks up the categories that hold recipes.
package mezz.jei.api.recipe;

public interface IRecipeManager {
    IRecipeCategoriesLookup createRecipeCategoryLookup();
}
