// Stand-in for JEI's view of a laid out recipe's slots.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;

public interface IRecipeSlotsView {
    Optional<IRecipeSlotView> findSlotByName(String name);
}
