// Stand-in for REI's entry stack: a value of an entry type, which also draws as an icon.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.common.entry.type.EntryType;

public final class EntryStack<T> implements Renderer {
    private final EntryType<T> type;
    private final T value;

    private EntryStack(EntryType<T> type, T value) { this.type = type; this.value = value; }

    public static <T> EntryStack<T> of(EntryType<T> type, T value) { return new EntryStack<>(type, value); }

    public EntryType<T> getType() { return type; }
    public T getValue() { return value; }
    @SuppressWarnings("unchecked")
    public <R> R castValue() { return (R) value; }

    @Override public String toString() { return String.valueOf(value); }
}
