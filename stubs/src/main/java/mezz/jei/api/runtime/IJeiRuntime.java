// Stand-in for JEI's runtime, handed to plugins once JEI runs.
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IRecipeManager getRecipeManager();
    IRecipesGui getRecipesGui();
    IJeiHelpers getJeiHelpers();
}
