/*
 * Defines the breeder's recipe. Its matcher checks the food in slot 0 and the two parents in slots
 * 1 and 2, in either order. Its nested Serializer builds it from JSON and copies it to and from
 * the network. Its nested Type is the singleton that ModRecipes registers under basic_breeding,
 * and the result is always handed out as a copy of the stored output.
 */
package net.zenlavio.chickenroost.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A breeding recipe: the food in container slot 0 and the two parents in slots 1 and 2, in either
 * order, give a child.
 */
public class Breeder_Recipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    public final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    /**
     * Ticks from the JSON "time" field, or 0 when the field is absent, in which case duration
     * falls back to the machine's base time.
     */
    private final int time;

    public Breeder_Recipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems, int time) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
        this.time = time;
    }

    /**
     * The recipe's own time in ticks where it has one, else the machine's base time.
     */
    public int duration(int baseTicks) {
        // Any value above 0 wins: duration(200) gives 100 when time is 100, and 200 when time is 0
        // or negative.
        return time > 0 ? time : baseTicks;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Matching is refused on the client side, so lookups there never find this recipe.
        if (pLevel.m_5776_()) {
            return false;
        }
        Ingredient left = recipeItems.get(1), right = recipeItems.get(2);
        ItemStack first = pContainer.m_8020_(1), second = pContainer.m_8020_(2);
        // Example: with ingredients wheat, A, B and slots holding wheat, B, A, the first pairing
        // fails and the second passes, since left is tested against slot 2 and right against slot
        // 1.
        return recipeItems.get(0).test(pContainer.m_8020_(0))
                && (left.test(first) && right.test(second) || left.test(second) && right.test(first));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        // A copy, so the caller may change or consume the stack without altering the recipe's
        // output.
        return output.m_41777_();
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // This is the recipe's own list, not a copy, so callers must not change it.
        return recipeItems;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // There is no grid, so every size is accepted.
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Serializer implements RecipeSerializer<Breeder_Recipe> {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Reads the "output" object, the first three entries of "ingredients" (food, then the two
         * parents) and the optional "time".
         */
        @Override
        public Breeder_Recipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // The list starts as three empty ingredients and each slot is overwritten. An
            // ingredients array with fewer than three entries throws, and entries past the third
            // are ignored.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(3, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }
            return new Breeder_Recipe(pRecipeId, output, inputs, GsonHelper.m_13824_(pSerializedRecipe, "time", 0));
        }

        @Override
        public @Nullable Breeder_Recipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The count is read first, so the list is as long as the writer's. The read order
            // (count, ingredients, output, time) mirrors the write below.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }
            ItemStack output = buf.m_130267_();
            return new Breeder_Recipe(id, output, inputs, buf.readInt());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, Breeder_Recipe recipe) {
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            buf.m_130055_(recipe.output);
            buf.writeInt(recipe.time);
        }
    }

    public static class Type implements RecipeType<Breeder_Recipe> {
        private Type() { }
        public static final Type INSTANCE = new Type();
        public static final String ID = "basic_breeding";
    }
}
