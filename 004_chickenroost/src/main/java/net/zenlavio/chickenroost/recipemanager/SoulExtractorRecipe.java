/*
 * Defines a one-input recipe tied to the soul extractor block. It holds an id, an output stack and
 * an ingredient list, and its check method passes when the first ingredient accepts inventory slot
 * 0. The nested Serializer builds recipes from JSON, reading an "output" object and an
 * "ingredients" array, and writes and reads them on a PacketBuffer in a fixed field order. The
 * nested type class only supplies the recipe type's name.
 */
package net.zenlavio.chickenroost.recipemanager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.zenlavio.chickenroost.block.ModBlocks;

public class SoulExtractorRecipe implements ISoulExtractorRecipe
{
    private final ResourceLocation id;
    private final ItemStack output;
    public final NonNullList<Ingredient> recipeItems;

    public SoulExtractorRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }


    @Override
    public boolean func_77569_a(IInventory inv, World worldIn) {
        // Recipes are only matched on the server side
        if(worldIn.func_201670_d()) {
            return false;
        }


       // Only slot 0 is tested, and only against the first ingredient, so recipeItems must hold at
       // least one entry; the JSON reader always builds exactly one.
       return recipeItems.get(0).test(inv.func_70301_a(0));

    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return recipeItems;
    }

    @Override
    public ItemStack func_77572_b(IInventory inv) {
        // Returns a copy, like the method below, so the recipe's output is never changed.
        return output.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return this.output.func_77946_l();
    }

    @Override
    public ItemStack func_222128_h() {
        // A new stack is built on every call, so a caller that changes it leaves later calls
        // unaffected.
        return new ItemStack((IItemProvider) ModBlocks.SOUL_EXTRACTOR.get());
    }

    @Override
    public ResourceLocation func_199560_c() {
        return id;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return (IRecipeSerializer<?>) ModRecipeTypes.SOUL_EXTRACTOR_SERIALIZER.get();
    }

    public static class SoulExtractorRecipeType implements IRecipeType<SoulExtractorRecipe> {
        @Override
        public String toString() {
            return TYPE_ID.toString();
        }
    }

    public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<SoulExtractorRecipe> {

        @Override
        public SoulExtractorRecipe func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            ItemStack output = ShapedRecipe.func_199798_a(JSONUtils.func_152754_s(json, "output"));

            JsonArray ingredients = JSONUtils.func_151214_t(json, "ingredients");
            // The list is fixed at one slot prefilled with Ingredient.field_193370_a, so the loop
            // reads only element 0 of the array and ignores any further elements; an empty array
            // makes ingredients.get(0) throw.
            NonNullList<Ingredient> inputs = NonNullList.func_191197_a(1, Ingredient.field_193370_a);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.func_199802_a(ingredients.get(i)));
            }

            return new SoulExtractorRecipe(recipeId, output, inputs);
        }

        @Nullable
        @Override
        public SoulExtractorRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            // Reads in the order the write method below emits: an int count, that many
            // ingredients, then the output stack. Here the list size comes from the buffer, not
            // the JSON reader's fixed one.
            NonNullList<Ingredient> inputs = NonNullList.func_191197_a(buffer.readInt(), Ingredient.field_193370_a);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.func_199566_b(buffer));
            }

            ItemStack output = buffer.func_150791_c();
            return new SoulExtractorRecipe(recipeId, output, inputs);
        }

        @Override
        public void func_199427_a_(PacketBuffer buffer, SoulExtractorRecipe recipe) {
            // The count goes first so the reader can size its list before it reads ingredients;
            // reordering these writes breaks the reader above.
            buffer.writeInt(recipe.func_192400_c().size());

            for (Ingredient ing : recipe.func_192400_c()) {
                ing.func_199564_a(buffer);
            }
            buffer.writeItemStack(recipe.func_77571_b(), false);
        }
    }
}
