// Stand-in for REI's entry definition: how entries of one type behave.
package me.shedaniel.rei.api.common.entry.type;

import java.util.stream.Stream;

import me.shedaniel.rei.api.client.entry.renderer.EntryRenderer;
import me.shedaniel.rei.api.common.entry.EntrySerializer;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.comparison.ComparisonContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface EntryDefinition<T> {
    Class<T> getValueType();
    EntryType<T> getType();
    EntryRenderer<T> getRenderer();
    ResourceLocation getIdentifier(EntryStack<T> entry, T value);
    boolean isEmpty(EntryStack<T> entry, T value);
    T copy(EntryStack<T> entry, T value);
    T normalize(EntryStack<T> entry, T value);
    T wildcard(EntryStack<T> entry, T value);
    long hash(EntryStack<T> entry, T value, ComparisonContext context);
    boolean equals(T first, T second, ComparisonContext context);
    EntrySerializer<T> getSerializer();
    Component asFormattedText(EntryStack<T> entry, T value);
    Stream<? extends TagKey<?>> getTagsFor(EntryStack<T> entry, T value);
}
