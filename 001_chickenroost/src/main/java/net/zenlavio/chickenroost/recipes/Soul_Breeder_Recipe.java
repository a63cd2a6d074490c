/*
 * Defines a recipe that holds an id, an output stack and an ingredient list. It matches when the
 * first two ingredients accept the stacks in container slots 0 and 1. Its Serializer reads recipes
 * from JSON, always with two ingredients, or from a network buffer that carries the ingredient
 * count, and m_6178_ writes that buffer in the same order: count, ingredients, output. Unlike a
 * timed recipe, it stores no time, so nothing follows the output on the wire.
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

public class Soul_Breeder_Recipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    /**
     * Public so that m_6178_ can write it directly; both result methods return output.m_41777_()
     * of it.
     */
    public final ItemStack output;
    /**
     * JSON always gives two entries, but the buffer may give any count, and m_5818_ reads indexes
     * 0 and 1.
     */
    private final NonNullList<Ingredient> recipeItems;

    public Soul_Breeder_Recipe(ResourceLocation id, ItemStack output,
                  NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Returns false before any slot is read whenever pLevel.m_5776_() is true.
        if(pLevel.m_5776_()) {
            return false;
        }

        // Slot 1 is tested only after slot 0 passes; no other slots or ingredients are read.
        return recipeItems.get(0).test(pContainer.m_8020_(0))
                && recipeItems.get(1).test(pContainer.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer simpleContainer) {
        // Ignores the container and gives the same output.m_41777_() as m_8043_.
        return output.m_41777_();
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public String m_6076_(){
        // A fixed label, the same for every recipe of this class.
        return "Soul Breeding";
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Returns the held list itself, so any change a caller makes to it is seen by m_5818_ and
        // m_6178_.
        return recipeItems;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Returns true for any width and height.
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Both getters return the shared INSTANCE fields declared below.
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }
    public static class Serializer implements RecipeSerializer<Soul_Breeder_Recipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Its path "soul_breeding" is the same string as Type.ID.
         */
        public static final ResourceLocation ID =
                new ResourceLocation("chicken_roost", "soul_breeding");

        @Override
        public Soul_Breeder_Recipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Both slots are pre-filled with Ingredient.f_43901_ before the loop replaces them.
            // Extra array entries are ignored, and fewer than two make ingredients.get throw.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(2, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            // No time is read, and any "time" key in the JSON is ignored.
            return new Soul_Breeder_Recipe(pRecipeId, output, inputs);
        }

        @Override
        public @Nullable Soul_Breeder_Recipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The leading int sizes the list, and then that many ingredients are read in order.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            // The output comes after the ingredients, matching the write order in m_6178_.
            ItemStack output = buf.m_130267_();
            return new Soul_Breeder_Recipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, Soul_Breeder_Recipe recipe) {
            // Writing the size first lets m_8005_ know how many ingredients to read back.
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // The output is the last field; nothing else is written after it.
            buf.m_130055_(recipe.output);
        }
    }

    public static class Type implements RecipeType<Soul_Breeder_Recipe> {
        /**
         * The single shared type returned by m_6671_; ID matches the path of Serializer.ID.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = "soul_breeding";
    }
}
