// Stand-in for the game's item list (1.18.2 SRG names): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Items {
    private Items() {}

    public static final Item AIR = register("air");
    public static final Item f_41852_ = AIR;
    public static final Item f_42715_ = register("nautilus_shell");
    public static final Item f_42691_ = register("nether_brick");
    public static final Item f_42686_ = register("nether_star");

    private static Item register(String id) {
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).add(new ResourceLocation(id), new Item(new Item.Properties()));
    }
}
