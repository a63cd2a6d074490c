// Stand-in for NeoForge's item capability token: compared by identity.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public final class ItemCapability<T, C> {
    private ItemCapability() {}

    /**
     * Every call makes a new token; NeoForge returns one per name.
     */
    public static <T, C> ItemCapability<T, C> create(ResourceLocation name, Class<T> type, Class<C> context) { return new ItemCapability<>(); }
}
