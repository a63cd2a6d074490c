// Stand-in for JEI's recipe category: what JEI asks of a category to list and draw a recipe.
package mezz.jei.api.recipe.category;

import com.mojang.blaze3d.vertex.PoseStack;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();
    Component getTitle();
    IDrawable getBackground();
    IDrawable getIcon();
    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);

    default void draw(T recipe, IRecipeSlotsView slots, PoseStack pose, double mouseX, double mouseY) {}
    default ResourceLocation getUid() { return getRecipeType().getUid(); }
    default Class<? extends T> getRecipeClass() { return getRecipeType().getRecipeClass(); }
    /** The recipe's id, for a game recipe its own. */
    default ResourceLocation getRegistryName(T recipe) { return recipe instanceof net.minecraft.world.item.crafting.Recipe<?> r ? r.m_6423_() : null; }
}
