/*
 * Defines a one-input recipe: its check tests the single stored ingredient against container slot
 * 1, and its result is always a copy of a fixed output stack. The nested Serializer reads an
 * "output" object and only the first entry of an "ingredients" array from JSON. Over the network
 * it writes an int count, the ingredients, then the output, and it reads them back in that same
 * order. Type and Serializer each keep one shared INSTANCE, which the recipe returns from its
 * accessors.
 */
package net.zenlavio.chickenroost;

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

public class SoulExtractionRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Holds one ingredient when parsed from JSON; a buffer read can give any count, but only index
     * 0 is tested.
     */
    private final NonNullList<Ingredient> recipeItems;

    public SoulExtractionRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    /**
     * Always false when pLevel.m_5776_() is true; otherwise the result depends only on whether
     * slot 1 satisfies ingredient 0.
     */
    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        if(pLevel.m_5776_()) {
            return false;
        }

        // Needs at least one ingredient; a count of zero read from a buffer makes get(0) throw.
        return recipeItems.get(0).test(pContainer.m_8020_(1));
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        // Returns a copy, like m_8043_, so the recipe's output is never changed.
        return output.m_41777_();
    }

    /**
     * Any width and height pass, because matching ignores dimensions.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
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

    /**
     * The private constructor leaves INSTANCE as the only Type object.
     */
    public static class Type implements RecipeType<SoulExtractionRecipe> {
        private Type(){}
        public static final Type INSTANCE = new Type();
        public static final String ID = "soul_extraction";
    }

    public static class Serializer implements RecipeSerializer<SoulExtractionRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Same namespace as the breeding serializer, with the path taken from Type.ID.
         */
        public static final ResourceLocation ID =
                new ResourceLocation("chicken_roost", "soul_extraction");

        @Override
        public SoulExtractionRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output =
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // One empty slot, filled from ingredients.get(0). An empty array throws, and any
            // further entries are dropped.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new SoulExtractionRecipe(pRecipeId, output, inputs);
        }

        @Override
        public @Nullable SoulExtractionRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The count written first by m_6178_ sizes this list, so the field order must match
            // the writer exactly.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            return new SoulExtractionRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SoulExtractionRecipe recipe) {
            // Writes the size ahead of the ingredients, so a JSON-built recipe sends 1 followed by
            // one ingredient.
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // Sends a copy of the output, since m_8043_ copies.
            buf.writeItemStack(recipe.m_8043_(), false);
        }
    }
}
