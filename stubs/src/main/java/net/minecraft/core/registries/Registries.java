// Stand-in for the game's registry keys (newer API, as crlib calls it).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class Registries {
    private Registries() {}

    public static final ResourceKey<Registry<Item>> ITEM = ((Registry<Item>) ForgeRegistries.ITEMS).key();
}
