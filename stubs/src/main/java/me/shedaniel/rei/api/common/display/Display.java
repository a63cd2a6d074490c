// Stand-in for REI's display: one recipe as REI shows it, its inputs and outputs.
package me.shedaniel.rei.api.common.display;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.resources.ResourceLocation;

public interface Display {
    List<EntryIngredient> getInputEntries();
    List<EntryIngredient> getOutputEntries();
    CategoryIdentifier<?> getCategoryIdentifier();
    Optional<ResourceLocation> getDisplayLocation();
}
