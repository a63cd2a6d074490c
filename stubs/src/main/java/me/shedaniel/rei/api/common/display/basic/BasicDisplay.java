// Stand-in for REI's basic display: inputs, outputs and the recipe it shows.
package me.shedaniel.rei.api.common.display.basic;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.resources.ResourceLocation;

public abstract class BasicDisplay implements Display {
    private final List<EntryIngredient> inputs, outputs;
    private final Optional<ResourceLocation> location;

    protected BasicDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs, Optional<ResourceLocation> location) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.location = location;
    }

    @Override public List<EntryIngredient> getInputEntries() { return inputs; }
    @Override public List<EntryIngredient> getOutputEntries() { return outputs; }
    @Override public Optional<ResourceLocation> getDisplayLocation() { return location; }
}
