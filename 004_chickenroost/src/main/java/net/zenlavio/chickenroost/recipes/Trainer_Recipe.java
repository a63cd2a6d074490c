/*
 * Describes what the trainer yields for one chicken: a single ingredient tested against container
 * slot 0, and an output stack handed out only as a copy. Its Serializer reads the first JSON
 * ingredient and writes the ingredient before the output on the network, the order its reader
 * expects. Its Type singleton is registered by ModRecipes under trainer_output.
 */
package net.zenlavio.chickenroost.recipes;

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
 * What the trainer gives for a chicken: the chicken in container slot 0, once trained, as the
 * output. The trainer itself trains any chicken on food; the recipe viewer lists these.
 */
public class Trainer_Recipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    public final ItemStack output;
    /**
     * Both Serializer reads build this list with exactly one ingredient.
     */
    private final NonNullList<Ingredient> recipeItems;

    public Trainer_Recipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Returns false on the client; otherwise only slot 0 is tested, and any other slots are
        // ignored.
        return !pLevel.m_5776_() && recipeItems.get(0).test(pContainer.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        // Returns a copy each time, so callers can change the result freely.
        return output.m_41777_();
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // There is no crafting grid, so any size fits.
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

    public static class Serializer implements RecipeSerializer<Trainer_Recipe> {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Reads the "output" object and the first entry of "ingredients", the chicken.
         */
        @Override
        public Trainer_Recipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            // Only the first array entry is read; an empty array throws, and further entries are
            // ignored.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);
            inputs.set(0, Ingredient.m_43917_(GsonHelper.m_13933_(pSerializedRecipe, "ingredients").get(0)));
            return new Trainer_Recipe(pRecipeId, output, inputs);
        }

        @Override
        public @Nullable Trainer_Recipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // withSize fills the one-element list with the ingredient just read. The ingredient is
            // read before the output, matching the write order below.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.m_43940_(buf));
            return new Trainer_Recipe(id, buf.m_130267_(), inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, Trainer_Recipe recipe) {
            // No count is written, since the reader always expects exactly one ingredient.
            recipe.recipeItems.get(0).m_43923_(buf);
            buf.m_130055_(recipe.output);
        }
    }

    public static class Type implements RecipeType<Trainer_Recipe> {
        private Type() { }
        public static final Type INSTANCE = new Type();
        /**
         * Also used as the serializer's registry id in ModRecipes.
         */
        public static final String ID = "trainer_output";
    }
}
