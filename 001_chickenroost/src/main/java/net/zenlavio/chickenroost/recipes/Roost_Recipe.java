/*
 * Defines a recipe that holds an id, an output stack, an ingredient list and a time. It matches
 * when the first two ingredients accept the stacks in container slots 0 and 1, and it reports the
 * shared Serializer and Type instances. Serializer builds recipes either from JSON, which always
 * yields two ingredients, or from a network buffer, which carries its own count. m_6178_ writes
 * the fields in the order that m_8005_ reads them. The time reaches callers only through duration.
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
 * A recipe matched by the two ingredients at container slots 0 and 1. The recipe id, the output
 * stack, the ingredient list and the time are fixed at construction.
 */
public class Roost_Recipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    /**
     * Public so that m_6178_ can write it directly; both result methods return output.m_41777_()
     * of it.
     */
    public final ItemStack output;
    /**
     * The JSON reader always builds this with two entries, but the network reader uses whatever
     * count the buffer holds. m_5818_ reads indexes 0 and 1, so it needs at least two entries.
     */
    private final NonNullList<Ingredient> recipeItems;
    /**
     * Comes from the optional JSON "time" key and is 0 when absent. Any value of 0 or below makes
     * duration fall back to the base: time 0 with base 200 gives 200, while time 40 gives 40.
     */
    private final int time;

    public Roost_Recipe(ResourceLocation id, ItemStack output,
                           NonNullList<Ingredient> recipeItems, int time) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
        this.time = time;
    }

    /**
     * The recipe's own time in ticks where it has one, else the machine's base time.
     */
    public int duration(int baseTicks) {
        return time > 0 ? time : baseTicks;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Returns false before any slot is read whenever pLevel.m_5776_() is true, whatever the
        // container holds.
        if(pLevel.m_5776_()) {
            return false;
        }

        // Both tests must pass. If slot 0 fails, slot 1 is never tested, and no slot or ingredient
        // past index 1 is ever looked at.
        return recipeItems.get(0).test(pContainer.m_8020_(0))
                && recipeItems.get(1).test(pContainer.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer simpleContainer) {
        // Ignores the container and returns the same output.m_41777_() as m_8043_.
        return output.m_41777_();
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public String m_6076_(){
        // A fixed label shared by every Roost_Recipe, whatever its output.
        return "Roost Tier 9";
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Returns the held list itself, so a caller that changes it also changes what m_5818_ and
        // m_6178_ use.
        return recipeItems;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Returns true for any width and height, including zero.
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Every Roost_Recipe reports the same Serializer and Type singletons declared below.
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }
    public static class Serializer implements RecipeSerializer<Roost_Recipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Its path "roost_output" is the same string as Type.ID.
         */
        public static final ResourceLocation ID =
                new ResourceLocation("chicken_roost", "roost_output");

        /**
         * The JSON must have an "output" object and an "ingredients" array. Exactly two entries
         * are read, and any extra entries are ignored; "time" is optional.
         */
        @Override
        public Roost_Recipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Both slots are pre-filled with Ingredient.f_43901_ so the list already has its fixed
            // size when the loop replaces them. An array with fewer than two entries makes
            // ingredients.get throw instead.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(2, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            // A missing "time" becomes 0, which duration treats as no time of its own.
            return new Roost_Recipe(pRecipeId, output, inputs, GsonHelper.m_13824_(pSerializedRecipe, "time", 0));
        }

        /**
         * The field order must mirror m_6178_: an int count, then that many ingredients, then the
         * output stack and the time.
         */
        @Override
        public @Nullable Roost_Recipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The count read first sizes the list, and then that many ingredients are read in
            // order.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            // The last int is the time, read after the output stack just as m_6178_ wrote it.
            return new Roost_Recipe(id, output, inputs, buf.readInt());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, Roost_Recipe recipe) {
            // Writes the size first so m_8005_ knows how many ingredients follow.
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            buf.m_130055_(recipe.output);
            // The time goes last; writing it without the matching read in m_8005_, or the reverse,
            // would leave the stream misaligned.
            buf.writeInt(recipe.time);
        }
    }

    public static class Type implements RecipeType<Roost_Recipe> {
        /**
         * The private constructor keeps INSTANCE as the only Type object. ID is the same string as
         * the path of Serializer.ID.
         */
        private Type() { }
        public static final Type INSTANCE = new Type();
        public static final String ID = "roost_output";
    }
}
