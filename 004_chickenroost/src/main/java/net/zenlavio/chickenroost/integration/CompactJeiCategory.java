/*
 * Builds a compact JEI recipe view: a blank 130 by 20 background holding one row of 18-pixel slot
 * frames, an output frame and an arrow that fills from the left. Subclasses supply only the arrow
 * X, the output X and the input Xs. draw paints the frames and setRecipe places the item slots at
 * those same positions, so the two methods must keep using matching coordinates. Both cap the
 * inputs at the smaller of the configured positions and the length of the list m_7527_ returns.
 */
package net.zenlavio.chickenroost.integration;

import com.mojang.blaze3d.vertex.PoseStack;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

// Compact JEI category: one row of slots with an animated arrow.
// The inputs array holds the X position of each input slot.
abstract class CompactJeiCategory<T extends Recipe<?>> implements IRecipeCategory<T> {

    private final RecipeType<T> type;
    private final Component title;
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable slot;
    private final IDrawable emptyArrow;
    private final IDrawable activeArrow;
    /**
     * Left edge of the arrow, shared by its empty and filling layers.
     */
    private final int arrowX;
    /**
     * X of the output item slot; its frame is drawn one pixel to the left.
     */
    private final int output;
    /**
     * X of each input item slot, in the order the recipe lists its ingredients.
     */
    private final int[] inputs;

    protected CompactJeiCategory(
            IGuiHelper guiHelper,
            RecipeType<T> type,
            String titleKey,
            ItemLike iconItem,
            int arrowX,
            int output,
            int... inputs
    ) {
        this.type = type;
        this.title = new TranslatableComponent(titleKey);
        // The blank drawable sets the category's whole size, so every slot and the arrow must fit
        // within 130 by 20 pixels.
        this.background = guiHelper.createBlankDrawable(130, 20);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(iconItem));

        // The texture size equals the region size, so the full 18 by 18 image is used as the
        // frame.
        this.slot = guiHelper.drawableBuilder(texture("slot"), 0, 0, 18, 18)
                .setTextureSize(18, 18)
                .build();

        this.emptyArrow = guiHelper.drawableBuilder(texture("arrowback"), 0, 0, 39, 10)
                .setTextureSize(39, 10)
                .build();

        // This static arrow is never drawn directly; it is only the source for the animated
        // overlay below.
        IDrawableStatic arrow = guiHelper.drawableBuilder(texture("arrow"), 0, 0, 39, 10)
                .setTextureSize(39, 10)
                .build();

        // Reveals the arrow from the left over a 60-tick cycle, drawn on top of the empty arrow.
        this.activeArrow = guiHelper.createAnimatedDrawable(
                arrow,
                60,
                IDrawableAnimated.StartDirection.LEFT,
                false
        );

        this.arrowX = arrowX;
        this.output = output;
        this.inputs = inputs;
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return type;
    }

    @Override
    public ResourceLocation getUid() {
        return type.getUid();
    }

    @Override
    public Class<? extends T> getRecipeClass() {
        return type.getRecipeClass();
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void draw(T recipe, IRecipeSlotsView slots, PoseStack poseStack, double mouseX, double mouseY) {
        // The frame is drawn at x - 1, y 0 so that the 18-pixel frame surrounds the 16-pixel item
        // slot that setRecipe places at x, y 1. With 3 positions but 2 ingredients, only 2 frames
        // appear.
        for (int index = 0; index < Math.min(inputs.length, recipe.m_7527_().size()); index++) {
            slot.draw(poseStack, inputs[index] - 1, 0);
        }

        slot.draw(poseStack, output - 1, 0);
        // The empty arrow must be drawn before the animated one, or it would cover the fill.
        emptyArrow.draw(poseStack, arrowX, 4);
        activeArrow.draw(poseStack, arrowX, 4);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses) {
        // Ingredients beyond the configured positions get no slot, and positions beyond the
        // ingredient count stay empty.
        for (int index = 0; index < Math.min(inputs.length, recipe.m_7527_().size()); index++) {
            builder.addSlot(RecipeIngredientRole.INPUT, inputs[index], 1)
                    .addIngredients(recipe.m_7527_().get(index));
        }

        // The output slot is always added, whatever the input count, and shows the stack m_8043_
        // returns.
        builder.addSlot(RecipeIngredientRole.OUTPUT, output, 1)
                .addItemStack(recipe.m_8043_());
    }

    /**
     * Resolves a screen texture name to a PNG under textures/screens in the chicken_roost
     * namespace.
     */
    private static ResourceLocation texture(String name) {
        return new ResourceLocation("chicken_roost", "textures/screens/" + name + ".png");
    }
}
