/*
 * Each find call first drops every entry if the reload revision has moved. It then reuses the
 * lane's entry only when both stacks match the saved copies; otherwise it runs the supplier and
 * stores the result, null included.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.zenlavio.chickenroost.recipes.RoostRecipeReload;

/** Per-lane recipe cache keyed by the chicken and seed stacks; emptied whenever the recipe revision changes. */
final class LaneRecipeCache<T> {
    private record Entry<T>(ItemStack chicken, ItemStack seed, T recipe) {}

    private final Map<Integer, Entry<T>> recipes = new HashMap<>();
    /**
     * Starting at -1 makes the first find clear the map and adopt the current revision.
     */
    private long revision = -1;

    T find(int lane, ItemStack chicken, ItemStack seed, Supplier<T> lookup) {
        long current = RoostRecipeReload.revision();
        if (revision != current) {
            clear();
            revision = current;
        }
        Entry<T> saved = recipes.get(lane);
        if (saved != null && ItemStack.m_150942_(saved.chicken(), chicken)
                && ItemStack.m_150942_(saved.seed(), seed)) return saved.recipe();
        T recipe = lookup.get();
        // The stacks are copied so that later changes to the caller's stacks cannot alter the
        // saved key.
        recipes.put(lane, new Entry<>(chicken.m_41777_(), seed.m_41777_(), recipe));
        return recipe;
    }

    void clear() { recipes.clear(); }
}
