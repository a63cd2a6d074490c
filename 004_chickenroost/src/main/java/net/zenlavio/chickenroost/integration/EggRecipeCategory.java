/*
 * Puts throw-egg recipes in the compact layout with a single input slot, the chicken stick as the
 * icon and the throwegg translation key as the title.
 */
package net.zenlavio.chickenroost.integration;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.recipes.ThrowEggRecipe;

// JEI category for throw egg recipes.
public final class EggRecipeCategory extends CompactJeiCategory<ThrowEggRecipe> {

    public static final ResourceLocation UID = new ResourceLocation("chicken_roost", "throwegg");
    /**
     * Pairs the UID with the recipe class, so JEI can route ThrowEggRecipe instances to this
     * category.
     */
    public static final RecipeType<ThrowEggRecipe> TYPE = new RecipeType<>(UID, ThrowEggRecipe.class);

    public EggRecipeCategory(IGuiHelper guiHelper) {
        // The arrow sits at x 47 and the output slot at x 91, and the one trailing value puts the
        // single input slot at x 11.
        super(
                guiHelper,
                TYPE,
                "roost_chicken.interface.throwegg",
                ModItems.CHICKEN_STICK.get(),
                47,
                91,
                11
        );
    }
}
