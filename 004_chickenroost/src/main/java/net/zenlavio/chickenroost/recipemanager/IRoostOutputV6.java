/*
 * Recipe interface over IInventory whose default func_222127_g looks up Registry.field_218367_H by
 * TYPE_ID, chicken_roost:roost_output_v6, on every call, and whose func_192399_d defaults to true.
 */
package net.zenlavio.chickenroost.recipemanager;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

public interface IRoostOutputV6 extends IRecipe<IInventory> {
    ResourceLocation TYPE_ID = new ResourceLocation("chicken_roost", "roost_output_v6");

    default IRecipeType<?> func_222127_g() {
        return Registry.field_218367_H.func_241873_b(TYPE_ID).get();
    }

    /**
     * Accepts every width and height, zero included.
     */
    default boolean func_194133_a(int width, int height) {
        return true;
    }

    default boolean func_192399_d() {
        return true;
    }
}
