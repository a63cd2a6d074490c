// Stand-in for REI's client plugin: the registration hooks REI calls, in this order.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.common.entry.type.EntryTypeRegistry;

public interface REIClientPlugin {
    default void registerEntryTypes(EntryTypeRegistry registry) {}
    default void registerEntries(EntryRegistry registry) {}
    default void registerCategories(CategoryRegistry registry) {}
    default void registerDisplays(DisplayRegistry registry) {}
    default void registerScreens(ScreenRegistry registry) {}
}
