/*
 * Describes a hydrochamber growing recipe: a seed ingredient matched against the first container
 * slot, a primary output stack and an optional secondary one, a crop block, a tick duration, a
 * water amount and a fertilizer chance. The nested Serializer builds it from datapack JSON,
 * filling defaults and rejecting out-of-range values. Over the network it writes the fields in a
 * fixed order that its reader consumes in the same order. The serializer and type it reports come
 * from ModRecipes suppliers, so those registrations must be in place before either accessor is
 * used.
 */
package net.zenlavio.chickenroost.recipes;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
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
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public record HydrochamberRecipe(ResourceLocation id,
                                 Ingredient seed,
                                 ItemStack primary,
                                 ItemStack secondary,
                                 Block crop,
                                 int ticks,
                                 int water,
                                 float fertilizerChance) implements Recipe<SimpleContainer> {

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public boolean m_5818_(SimpleContainer inventory, Level level) {
        // Only slot 0 is tested, so items in any other slot of the container never affect a match.
        return seed.test(inventory.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer inventory) {
        return primary.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, seed);
    }

    @Override
    public ItemStack m_8043_() {
        return primary;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts any grid with at least one cell: 1x1 gives 1 and passes, while a width or height
        // of 0 gives 0 and fails.
        return width * height >= 1;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.HYDRO_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.HYDRO_TYPE.get();
    }

    public static final class Serializer
            extends ForgeRegistryEntry<RecipeSerializer<?>>
            implements RecipeSerializer<HydrochamberRecipe> {

        @Override
        public HydrochamberRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // The crop id must name a block already in the registry; otherwise loading fails with
            // an Unknown crop error instead of storing a missing block.
            var cropId = new ResourceLocation(GsonHelper.m_13906_(json, "crop"));
            var crop = Registry.f_122824_.m_6612_(cropId)
                    .orElseThrow(() -> new JsonSyntaxException("Unknown crop " + cropId));
            // An omitted time, water or fertilizer_chance falls back to 600 ticks, 250 water or
            // 0.35.
            var ticks = GsonHelper.m_13824_(json, "time", 600);
            var water = GsonHelper.m_13824_(json, "water", 250);
            var chance = GsonHelper.m_13820_(json, "fertilizer_chance", 0.35F);
            // The check runs after the defaults are applied, so only explicit values can fail it:
            // a time of 0, a water of 20000, or a chance of 1.5 or NaN each rejects the whole
            // recipe.
            if (ticks < 1 || water < 1 || water > 16000
                    || !Float.isFinite(chance) || chance < 0 || chance > 1)
                throw new JsonSyntaxException("Hydrochamber time, water or fertilizer_chance out of range");
            return new HydrochamberRecipe(
                    id,
                    Ingredient.m_43917_(json.get("ingredient")),
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result")),
                    json.has("secondary")
                            ? ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "secondary"))
                            : ItemStack.f_41583_,
                    crop,
                    ticks,
                    water,
                    chance);
        }

        @Override
        public HydrochamberRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Fields are read in exactly the order m_6178_ writes them, so reordering one side
            // without the other misreads every later field.
            return new HydrochamberRecipe(
                    id,
                    Ingredient.m_43940_(buffer),
                    buffer.m_130267_(),
                    buffer.m_130267_(),
                    Registry.f_122824_.m_7942_(buffer.m_130242_()),
                    buffer.m_130242_(),
                    buffer.m_130242_(),
                    buffer.readFloat());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, HydrochamberRecipe recipe) {
            recipe.seed().m_43923_(buffer);
            buffer.m_130055_(recipe.primary());
            buffer.m_130055_(recipe.secondary());
            // The crop is sent as its integer registry id, which the reader turns back into a
            // block, so both sides must share the same registry numbering.
            buffer.m_130130_(Registry.f_122824_.m_7447_(recipe.crop()));
            buffer.m_130130_(recipe.ticks());
            buffer.m_130130_(recipe.water());
            buffer.writeFloat(recipe.fertilizerChance());
        }
    }
}
