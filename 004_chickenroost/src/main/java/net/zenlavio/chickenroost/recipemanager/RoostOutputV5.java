/*
 * Defines a two-input recipe whose func_222128_h stack comes from ROOST_BLOCK_V5_, along with its
 * recipe type and a serializer that loads it from JSON and carries it over a PacketBuffer. The
 * JSON reader turns an "output" object and the first two entries of an "ingredients" array into a
 * two-entry ingredient list, then builds the recipe. Matching tests inventory indices 0 and 1
 * against ingredients 0 and 1, in that order. The network writer emits the ingredient count, each
 * ingredient, then the output stack, and the network reader consumes them in that same order, so
 * the two must change together.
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
import net.minecraft.util.JSONUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.zenlavio.chickenroost.block.ModBlocks;

public class RoostOutputV5 implements IRoostOutputV5 {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;

    public RoostOutputV5(ResourceLocation id, ItemStack output,
                           NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }
    //CHECK IF THE INPUT SLOTS MATCH THE RECIPE
    @Override
    public boolean func_77569_a(IInventory inv, World worldIn) {

        // Entry 1 is only tested against index 1 when entry 0 accepts index 0. The list needs at
        // least two entries or get throws IndexOutOfBoundsException, and entries past index 1 are
        // ignored. Example: with [A, B], if func_70301_a(0) yields an item only B accepts and
        // func_70301_a(1) one only A accepts, the result is false, since the pair is never tried
        // swapped.
        if(recipeItems.get(0).test(inv.func_70301_a(0))){
            return recipeItems.get(1).test(inv.func_70301_a(1));
        }


        return false;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        // Hands out the field itself, so a caller's edits change what matching tests and what the
        // serializer writes.
        return recipeItems;
    }

    //GET RESULT ITEM
    @Override
    public ItemStack func_77572_b(IInventory inv) {
        // Returns a copy, like func_77571_b, so the recipe's output is never changed.
        return output.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return output.func_77946_l();
    }

    @Override
    public ItemStack func_222128_h() {
        return new ItemStack(ModBlocks.ROOST_BLOCK_V5_.get());
    }

    @Override
    public ResourceLocation func_199560_c() {
        return id;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return ModRecipeTypes.ROOST_SERIALIZER_V5.get();
    }

    public static class RoostOutputV5Type implements IRecipeType<RoostOutputV5> {

        @Override
        public String toString() {
            // TYPE_ID is not declared in this class, so it is the constant inherited from
            // IRoostOutputV5.
            return RoostOutputV5.TYPE_ID.toString();
        }
    }

    public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>>
                                                  implements IRecipeSerializer<RoostOutputV5> {

        @Override
        public RoostOutputV5 func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            ItemStack output = ShapedRecipe.func_199798_a(JSONUtils.func_152754_s(json, "output"));

            JsonArray ingredients = JSONUtils.func_151214_t(json, "ingredients");
            NonNullList<Ingredient> inputs = NonNullList.func_191197_a(2, Ingredient.field_193370_a);

            // Example: an array [A, B, C] gives [A, B] and C is dropped, while a one-entry array
            // makes ingredients.get(1) throw IndexOutOfBoundsException.
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.func_199802_a(ingredients.get(i)));
            }

            return new RoostOutputV5(recipeId, output, inputs);
        }

        @Nullable
        @Override
        public RoostOutputV5 func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            NonNullList<Ingredient> inputs = NonNullList.func_191197_a(buffer.readInt(), Ingredient.field_193370_a);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.func_199566_b(buffer));
            }

            ItemStack output = buffer.func_150791_c();
            return new RoostOutputV5(recipeId, output, inputs);
        }

        @Override
        public void func_199427_a_(PacketBuffer buffer, RoostOutputV5 recipe) {
            buffer.writeInt(recipe.func_192400_c().size());

            for (Ingredient ing : recipe.func_192400_c()) {
                ing.func_199564_a(buffer);
            }

            buffer.writeItemStack(recipe.func_77571_b(), false);
        }
    }
}
