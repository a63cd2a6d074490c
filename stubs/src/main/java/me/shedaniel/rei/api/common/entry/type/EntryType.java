// Stand-in for REI's entry type: an id, resolved to its definition once registered.
package me.shedaniel.rei.api.common.entry.type;

import net.minecraft.resources.ResourceLocation;

public final class EntryType<T> {
    private final ResourceLocation id;

    private EntryType(ResourceLocation id) { this.id = id; }

    public static <T> EntryType<T> deferred(ResourceLocation id) { return new EntryType<>(id); }

    public ResourceLocation getId() { return id; }
}
