// Stand-in for the game's shaped recipe: only its item-stack reader.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe {
    /** itemStackFromJson: {"item": id, "count": n} */
    public static ItemStack m_151274_(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // Air and a count below one pass here; the game rejects both.
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
    }
}
