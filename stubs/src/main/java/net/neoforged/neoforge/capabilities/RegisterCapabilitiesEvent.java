// Stand-in for NeoForge's capability registration event: item capabilities by item, which ItemStack.getCapability reads.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    /** Providers by capability, then by item. */
    public static final Map<ItemCapability<?, ?>, Map<Item, ICapabilityProvider<ItemStack, ?, ?>>> ITEMS = new HashMap<>();

    public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, ItemLike... items) {
        Map<Item, ICapabilityProvider<ItemStack, ?, ?>> byItem = ITEMS.computeIfAbsent(capability, c -> new HashMap<>());
        for (ItemLike item : items) byItem.put(item.m_5456_(), provider);
    }
}
