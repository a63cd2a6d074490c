// Stand-in for the game's ingredient (1.18.2 SRG names): items or an item tag, with their JSON and network forms.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());

    private final List<ItemStack> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<ItemStack> items, List<TagKey<Item>> tags) { this.items = items; this.tags = tags; }

    /** getItems: the items, and every registered item a tag holds. */
    public ItemStack[] m_43908_() {
        List<ItemStack> all = new ArrayList<>(items);
        for (TagKey<Item> tag : tags)
            for (Item item : ForgeRegistries.ITEMS) if (tag.contains(item.getRegistryName())) all.add(new ItemStack(item));
        return all.toArray(new ItemStack[0]);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (items.isEmpty() && tags.isEmpty()) return stack.m_41619_();
        return items.stream().anyMatch(i -> i.m_41720_() == stack.m_41720_()) || tags.stream().anyMatch(stack::m_204117_);
    }

    /** fromJson: an item or tag object, or an array of them. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonParseException("Item cannot be null");
        List<ItemStack> stacks = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        // An empty array gives an ingredient that matches only empty stacks here; the game rejects
        // an empty array with a parse error.
        for (JsonElement entry : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject object = entry.getAsJsonObject();
            // An entry with both a tag and an item takes the tag here; the game rejects such an
            // entry.
            if (object.has("tag")) {
                tags.add(ItemTags.create(new ResourceLocation(object.get("tag").getAsString())));
                continue;
            }
            if (!object.has("item")) throw new JsonParseException("An ingredient entry needs either a tag or an item");
            stacks.add(new ItemStack(ShapedRecipe.m_151274_(object).m_41720_()));
        }
        return new Ingredient(stacks, tags);
    }

    /** fromNetwork: the matching items, as the server resolved them. */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        ItemStack[] stacks = new ItemStack[buf.m_130242_()];
        for (int i = 0; i < stacks.length; i++) stacks[i] = buf.m_130267_();
        return new Ingredient(Arrays.asList(stacks), List.of());
    }

    /** toNetwork */
    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] all = m_43908_();
        buf.m_130130_(all.length);
        for (ItemStack stack : all) buf.m_130055_(stack);
    }
}
