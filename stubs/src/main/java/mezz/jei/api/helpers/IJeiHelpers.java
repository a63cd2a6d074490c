// Stand-in for JEI's helpers.
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.IFocusFactory;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
    IFocusFactory getFocusFactory();
}
