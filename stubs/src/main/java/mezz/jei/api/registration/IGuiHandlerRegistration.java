// Stand-in for JEI's screen registration: the areas of a menu's screen that open recipe pages when clicked.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public interface IGuiHandlerRegistration {
    /** An area, from the screen panel's corner, that opens the pages of those types. */
    <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screen, int x, int y, int width, int height, RecipeType<?>... types);
}
