// Stand-in for the game's item model properties: a function per item and property name.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    /**
     * This map is public here, while the game's is private and read through getProperty.
     */
    public static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
    }

    @FunctionalInterface
    public interface ItemPropertyFunction {
        float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
    }
}
