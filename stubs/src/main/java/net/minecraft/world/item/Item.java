// Stand-in for the game's item (1.18.2 SRG names, plus the plain property names crlib calls).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    /** Each block's item, filled as block items are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    @Override public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; }

    /** getDescriptionId */
    public String m_5524_() {
        return "item." + getRegistryName().m_135827_() + "." + getRegistryName().m_135815_().replace('/', '.');
    }

    @Override public String toString() { return String.valueOf(getRegistryName()); }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties stacksTo(int size) { return m_41487_(size); }
        /** The item's own key, which the newer game wants before the item is made; the registry names it again. */
        public Properties setId(ResourceKey<Item> key) { return this; }
    }
}
