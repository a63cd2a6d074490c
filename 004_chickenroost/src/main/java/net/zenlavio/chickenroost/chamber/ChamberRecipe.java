/*
 * Defines a chamber processing recipe and how it is loaded from JSON and sent over the network. A
 * recipe pairs one item ingredient and a set of gas inputs, each with an amount, with an item
 * output, an optional gas output, a duration and an energy value. `choices` finds every recipe
 * that accepts a given stack. The serializer's network reader must consume fields in exactly the
 * order its writer emits them.
 */
package net.zenlavio.chickenroost.chamber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;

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
import net.minecraftforge.registries.ForgeRegistryEntry;

public record ChamberRecipe(
        ResourceLocation id,
        Ingredient input,
        Map<ResourceLocation, Integer> gases,
        ItemStack output,
        GasStack gasOutput,
        int duration,
        int energy
) implements Recipe<SimpleContainer> {
    /**
     * An empty stack yields no choices at all. Otherwise every chamber recipe whose ingredient
     * accepts the stack is returned, sorted by id so the same stack always lists its choices in
     * the same order.
     */
    static List<ChamberRecipe> choices(Level level, ItemStack stack) {
        if (stack.m_41619_()) {
            return List.of();
        }
        return level.m_7465_().m_44013_(Chamber.RECIPE.get()).stream()
                .filter(recipe -> recipe.input.test(stack))
                .sorted(Comparator.comparing(ChamberRecipe::id))
                .toList();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Chamber.RECIPE.get();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Chamber.SERIALIZER.get();
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with at least one cell is accepted, since chamber recipes have no shape.
        return width > 0 && height > 0;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Only slot 0 of the container is tested, so the gases, energy and other slots play no
        // part in matching.
        return input.test(container.m_8020_(0));
    }

    @Override
    @SuppressWarnings("deprecation")
    public ItemStack m_5874_(SimpleContainer container) {
        return output.m_41777_();
    }

    @Override
    public ItemStack m_8043_() {
        return output;
    }

    public static final class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<ChamberRecipe> {
        @Override
        public ChamberRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // Gas inputs are keyed by gas id, so the same gas cannot appear twice. A repeated id
            // fails the whole recipe rather than being merged or replaced.
            var gases = new LinkedHashMap<ResourceLocation, Integer>();
            for (JsonElement element : GsonHelper.m_13933_(json, "gas_inputs")) {
                GasStack gas = readGas(GsonHelper.m_13918_(element, "gas input"));
                // The amount is cast to int to fit the map. The network code also sends amounts as
                // int.
                if (gases.putIfAbsent(gas.getTypeRegistryName(), (int) gas.getAmount()) != null) {
                    throw new JsonSyntaxException("Duplicate chamber gas " + gas.getTypeRegistryName());
                }
            }
            var duration = GsonHelper.m_13927_(json, "duration");
            var energy = GsonHelper.m_13927_(json, "energy");
            var input = Ingredient.m_43917_(json.get("item_input"));
            // A recipe needs at least one gas and a duration of 1 or more. An energy of 0 is
            // allowed. An ingredient equal to the empty constant is rejected.
            if (gases.isEmpty() || duration < 1 || energy < 0 || input == Ingredient.f_43901_) {
                throw new JsonSyntaxException("Chamber recipes need an item, at least one gas, positive duration and nonnegative energy");
            }
            return new ChamberRecipe(
                    recipeId,
                    input,
                    Map.copyOf(gases),
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "item_output")),
                    json.has("gas_output") ? readGas(GsonHelper.m_13930_(json, "gas_output")) : GasStack.EMPTY,
                    duration,
                    energy
            );
        }

        private static GasStack readGas(JsonObject json) {
            ResourceLocation gasId = ResourceLocation.m_135820_(GsonHelper.m_13906_(json, "gas"));
            // An id that cannot be parsed becomes a null gas, so it fails the same check as an
            // unknown or empty gas type.
            Gas gas = gasId == null ? null : MekanismAPI.gasRegistry().getValue(gasId);
            int amount = GsonHelper.m_13927_(json, "amount");
            if (gas == null || gas.isEmptyType() || amount < 1) {
                throw new JsonSyntaxException("Invalid chamber gas or amount " + json);
            }
            return new GasStack(gas, amount);
        }

        @Override
        public ChamberRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Reads fields in the writer's order: ingredient, gas count, id and amount pairs, item
            // output, gas-output flag with optional id and amount, duration, energy.
            var input = Ingredient.m_43940_(buffer);
            int inputs = buffer.m_130242_();
            var gases = new LinkedHashMap<ResourceLocation, Integer>();
            for (int i = 0; i < inputs; i++) {
                gases.put(buffer.m_130281_(), buffer.m_130242_());
            }
            var output = buffer.m_130267_();
            GasStack gas = buffer.readBoolean()
                    ? new GasStack(MekanismAPI.gasRegistry().getValue(buffer.m_130281_()), buffer.m_130242_())
                    : GasStack.EMPTY;
            // Java evaluates arguments left to right, so the first of the two trailing ints read
            // becomes duration and the second energy, matching the write order.
            return new ChamberRecipe(recipeId, input, Map.copyOf(gases), output, gas, buffer.m_130242_(), buffer.m_130242_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ChamberRecipe recipe) {
            recipe.input.m_43923_(buffer);
            buffer.m_130130_(recipe.gases.size());
            recipe.gases.forEach((gas, amount) -> {
                buffer.m_130085_(gas);
                buffer.m_130130_(amount);
            });
            buffer.m_130055_(recipe.output);
            // The flag tells the reader whether a gas id and amount follow. With no gas output
            // only the false flag is written before duration.
            buffer.writeBoolean(!recipe.gasOutput.isEmpty());
            if (!recipe.gasOutput.isEmpty()) {
                buffer.m_130085_(recipe.gasOutput.getTypeRegistryName());
                buffer.m_130130_((int) recipe.gasOutput.getAmount());
            }
            buffer.m_130130_(recipe.duration);
            buffer.m_130130_(recipe.energy);
        }
    }
}
