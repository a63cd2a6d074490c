// Stand-in for REI's entry list: the entries it shows beside a screen.
package me.shedaniel.rei.api.client.registry.entry;

import me.shedaniel.rei.api.common.entry.EntryStack;

public interface EntryRegistry {
    void addEntry(EntryStack<?> entry);
}
