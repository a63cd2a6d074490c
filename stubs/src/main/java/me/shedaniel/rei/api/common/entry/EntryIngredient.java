// Stand-in for REI's entry ingredient: the entries one slot cycles through.
package me.shedaniel.rei.api.common.entry;

import java.util.AbstractList;
import java.util.List;

public final class EntryIngredient extends AbstractList<EntryStack<?>> {
    private final List<EntryStack<?>> entries;

    private EntryIngredient(List<EntryStack<?>> entries) { this.entries = entries; }

    public static EntryIngredient of(EntryStack<?>... entries) { return new EntryIngredient(List.of(entries)); }
    public static EntryIngredient of(List<? extends EntryStack<?>> entries) { return new EntryIngredient(List.copyOf(entries)); }

    @Override public EntryStack<?> get(int index) { return entries.get(index); }
    @Override public int size() { return entries.size(); }
}
