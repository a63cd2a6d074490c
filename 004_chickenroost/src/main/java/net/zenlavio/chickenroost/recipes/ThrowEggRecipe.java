/*
 * Maps an egg ingredient to a hatchling item id. Matching checks only container slot 0, and the
 * output is built by looking the id up in the Forge item registry each time it is requested. The
 * nested Serializer reads the egg ingredient and the output id from JSON, and it sends the same
 * two fields over the network in the order its reader expects. Because the id is resolved only
 * when an output is requested, an id that names no registered item still loads without error.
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
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public record ThrowEggRecipe(ResourceLocation id, Ingredient egg, ResourceLocation hatchling)
        implements Recipe<SimpleContainer> {

    @Override
    public boolean m_5818_(SimpleContainer inventory, Level level) {
        return egg.test(inventory.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer inventory) {
        // Delegates to m_8043_, so the container contents never change the result, and each call
        // builds a new stack.
        return m_8043_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Reports false for every grid size, unlike HydrochamberRecipe.
        return false;
    }

    @Override
    public ItemStack m_8043_() {
        var item = ForgeRegistries.ITEMS.getValue(hatchling);
        // When the lookup returns null, the result is the ItemStack.f_41583_ constant rather than
        // an exception.
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, egg);
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.THROW_EGG_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.THROW_EGG_TYPE.get();
    }

    public static final class Serializer
            extends ForgeRegistryEntry<RecipeSerializer<?>>
            implements RecipeSerializer<ThrowEggRecipe> {

        @Override
        public ThrowEggRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new ThrowEggRecipe(
                    id,
                    Ingredient.m_43917_(json.get("egg")),
                    new ResourceLocation(GsonHelper.m_13906_(json, "output")));
        }

        @Override
        public ThrowEggRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads the ingredient first and then the id, matching the write order in m_6178_.
            return new ThrowEggRecipe(id, Ingredient.m_43940_(buffer), buffer.m_130281_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ThrowEggRecipe recipe) {
            recipe.egg.m_43923_(buffer);
            buffer.m_130085_(recipe.hatchling);
        }
    }
}
