// Stand-in for REI's view search: the recipes or usages of entries, opened in REI's recipe view.
package me.shedaniel.rei.api.client.view;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.Rei;
import me.shedaniel.rei.api.common.entry.EntryStack;

public final class ViewSearchBuilder {
    private final List<EntryStack<?>> recipesFor = new ArrayList<>(), usagesFor = new ArrayList<>();

    private ViewSearchBuilder() {}

    public static ViewSearchBuilder builder() { return new ViewSearchBuilder(); }

    public ViewSearchBuilder addRecipesFor(EntryStack<?> stack) { recipesFor.add(stack); return this; }
    public ViewSearchBuilder addUsagesFor(EntryStack<?> stack) { usagesFor.add(stack); return this; }

    /** Opens the recipe view on what was found; false when nothing was. */
    public boolean open() { return Rei.get().open(recipesFor, usagesFor); }
}
