// Stand-in for REI's category id.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.resources.ResourceLocation;

public record CategoryIdentifier<D extends Display>(ResourceLocation id) {
    public static <D extends Display> CategoryIdentifier<D> of(String namespace, String path) { return new CategoryIdentifier<>(new ResourceLocation(namespace, path)); }

    @Override public String toString() { return id.toString(); }
}
