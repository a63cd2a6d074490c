/*
 * Defines a two-input roost recipe plus a serializer that builds it from a JSON object or a
 * network buffer and writes it back to a buffer. The JSON path always makes exactly two
 * ingredients from the "ingredients" array and an output stack from the "output" object. The
 * buffer path makes as many ingredients as its leading int says. The output stack is kept once and
 * only copies leave the recipe.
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

public class RoostOutputV2 implements IRoostOutputV2 {

	private final ResourceLocation id;
	private final ItemStack output;
	/**
	 * Ingredients are in order: entry 0 is checked against inventory index 0, entry 1 against
	 * index 1, and they are serialized to the buffer in this order.
	 */
	private final NonNullList<Ingredient> recipeItems;

	public RoostOutputV2(ResourceLocation id, ItemStack output,
							   NonNullList<Ingredient> recipeItems) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
	}

	/**
	 * The second ingredient is tested only after the first accepts index 0, so a mismatch there
	 * returns false at once. The world argument is unused.
	 */
	@Override
	public boolean func_77569_a(IInventory inv, World worldIn) {
		if(this.recipeItems.get(0).test(inv.func_70301_a(0)))
			return (this.recipeItems.get(1).test(inv.func_70301_a(1)));
		else
			return false;
	}

	@Override
	public NonNullList<Ingredient> func_192400_c() {
		return recipeItems;
	}

	@Override
	public ItemStack func_77572_b(IInventory inv) {
		// Returns a copy so a caller that changes it does not change this recipe.
		return output.func_77946_l();
	}

	@Override
	public ItemStack func_77571_b() {
		return output.func_77946_l();
	}

	/**
	 * Each call builds a new stack of the V2 roost block.
	 */
	@Override
	public ItemStack func_222128_h() {
		return new ItemStack(ModBlocks.ROOST_BLOCK_V2_.get());
	}

	@Override
	public ResourceLocation func_199560_c() {
		return id;
	}

	@Override
	public IRecipeSerializer<?> func_199559_b() {
		return ModRecipeTypes.ROOST_SERIALIZER_V2.get();
	}


	public static class RoostOutputV2Type implements IRecipeType<RoostOutputV2> {
		@Override
		public String toString() {
			return RoostOutputV2.TYPE_ID.toString();
		}
	}

	public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>>
			implements IRecipeSerializer<RoostOutputV2> {

		public Serializer() {

		}

		@Override
		public RoostOutputV2 func_199425_a_(ResourceLocation recipeId, JsonObject json) {
			final ItemStack output = ShapedRecipe.func_199798_a(JSONUtils.func_152754_s(json, "output"));

			final JsonArray ingredients = JSONUtils
					.func_151214_t(json, "ingredients");

			// Two empty placeholders are replaced by the loop below, and this fixed size of two
			// sets how many array entries are read. Extra entries are ignored, and a shorter array
			// makes ingredients.get throw.
			final NonNullList<Ingredient> inputs = NonNullList
					.func_191197_a(2, Ingredient.field_193370_a);

			for (int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.func_199802_a(ingredients.get(i)));
			}

			return new RoostOutputV2(recipeId, output, inputs);
		}

		@Nullable
		@Override
		public RoostOutputV2 func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
			// The list size comes from the int the write method puts first. After it, the
			// ingredients and then the output must be read in the order they were written, or the
			// later fields come out wrong.
			final NonNullList<Ingredient> inputs = NonNullList
					.func_191197_a(buffer.readInt(), Ingredient.field_193370_a);

			for (int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.func_199566_b(buffer));
			}

			final ItemStack output = buffer.func_150791_c();
			return new RoostOutputV2(recipeId, output, inputs);
		}

		@Override
		public void func_199427_a_(PacketBuffer buffer, RoostOutputV2 recipe) {
			buffer.writeInt(recipe.func_192400_c().size());

			for (final Ingredient ing : recipe.func_192400_c()) {
				ing.func_199564_a(buffer);
			}

			// The output follows all ingredients, matching the read order, and it is written from
			// the copy the recipe returns.
			buffer.writeItemStack(recipe.func_77571_b(), false);
		}

	}
}
