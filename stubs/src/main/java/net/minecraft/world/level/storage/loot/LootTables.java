// Stand-in for the game's block loot tables: item entries of the loaded "loot_tables/blocks" files.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootTables {
    /** Loot table files by id (e.g. chicken_roost:blocks/gas_roost), as loaded from data. */
    public static final Map<ResourceLocation, JsonObject> LOADED = new HashMap<>();

    private LootTables() {}

    public static List<ItemStack> drops(Block block) {
        ResourceLocation id = block.getRegistryName();
        JsonObject table = LOADED.get(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
        List<ItemStack> drops = new ArrayList<>();
        if (table == null || !table.has("pools")) return drops;
        for (JsonElement pool : table.getAsJsonArray("pools"))
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject item = entry.getAsJsonObject();
                if (!"minecraft:item".equals(item.get("type").getAsString())) continue;
                Item dropped = ForgeRegistries.ITEMS.getValue(new ResourceLocation(item.get("name").getAsString()));
                if (dropped != null) drops.add(new ItemStack(dropped));
            }
        return drops;
    }
}
