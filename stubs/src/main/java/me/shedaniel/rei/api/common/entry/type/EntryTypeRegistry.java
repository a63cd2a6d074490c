// Stand-in for REI's entry type registry: the definition of each entry type a mod adds.
package me.shedaniel.rei.api.common.entry.type;

public interface EntryTypeRegistry {
    <T> void register(EntryType<T> type, EntryDefinition<T> definition);
}
