/*
 * Defines the JEI category for ChamberRecipe. It registers the item input, item output, an
 * optional gas output slot and one named slot per gas input, then draws slot frames, an arrow, gas
 * amounts and footer text over a blank background. Positions and text come from
 * ChamberRecipeLayout, which the REI display shares. setRecipe names each gas slot gas_<index>,
 * and draw uses the same index to find each slot and print the amount of the gas it shows.
 */
package net.zenlavio.chickenroost.integration;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import mekanism.api.chemical.gas.GasStack;
import mekanism.client.jei.MekanismJEI;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.zenlavio.chickenroost.chamber.Chamber;
import net.zenlavio.chickenroost.chamber.ChamberRecipe;

/** Renders chamber recipes with a sorted grid of Mekanism gas inputs and an optional gas output. */
final class ChamberJeiCategory implements IRecipeCategory<ChamberRecipe> {

    /**
     * Recipe type id chicken_roost:chamber, also returned as the category uid.
     */
    static final RecipeType<ChamberRecipe> TYPE = RecipeType.create(
            "chicken_roost", "chamber", ChamberRecipe.class);
    private final IDrawable icon, background, slot, arrow;

    ChamberJeiCategory(IGuiHelper helper) {
        // Icon is the chamber terminal item.
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(Chamber.TERMINAL.get()));
        // Height is computed once here from recipeHeight, so every recipe gets the height of the
        // largest gas grid known at that moment.
        background = helper.createBlankDrawable(ChamberRecipeLayout.WIDTH,
                ChamberRecipeLayout.recipeHeight());
        slot = helper.getSlotDrawable();
        // The whole 39 by 10 arrow texture is used from its top-left corner.
        arrow = helper.drawableBuilder(new ResourceLocation("chicken_roost", "textures/screens/arrowback.png"), 0, 0, 39, 10)
                .setTextureSize(39, 10).build();
    }

    @Override
    public RecipeType<ChamberRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return TYPE.getUid();
    }

    @Override
    public Class<? extends ChamberRecipe> getRecipeClass() {
        return ChamberRecipe.class;
    }

    @Override
    public ResourceLocation getRegistryName(ChamberRecipe recipe) {
        return recipe.id();
    }

    @Override
    public Component getTitle() {
        return ChamberRecipeLayout.title();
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
    public void setRecipe(IRecipeLayoutBuilder builder, ChamberRecipe recipe, IFocusGroup focus) {
        // Item slots share ITEM_Y. The gas output slot is added only for a non-empty gas output,
        // matching the frame drawn in draw.
        builder.addSlot(RecipeIngredientRole.INPUT, ChamberRecipeLayout.ITEM_INPUT, ChamberRecipeLayout.ITEM_Y)
                .addIngredients(recipe.input());
        builder.addSlot(RecipeIngredientRole.OUTPUT, ChamberRecipeLayout.ITEM_OUTPUT, ChamberRecipeLayout.ITEM_Y)
                .addItemStack(recipe.output());
        if (!recipe.gasOutput().isEmpty())
            builder.addSlot(RecipeIngredientRole.OUTPUT, ChamberRecipeLayout.GAS_OUTPUT, ChamberRecipeLayout.ITEM_Y)
                    .addIngredient(MekanismJEI.TYPE_GAS, recipe.gasOutput());
        // Gas inputs come sorted by registry key and are placed four per row. For example, index 5
        // sits at x 55, y 78.
        List<GasStack> gases = ChamberRecipeLayout.gases(recipe);
        // Slot names gas_0, gas_1 and so on let draw look each slot up again.
        for (int index = 0; index < gases.size(); index++)
            builder.addSlot(RecipeIngredientRole.INPUT, ChamberRecipeLayout.gasX(index),
                    ChamberRecipeLayout.gasY(index))
                    .setSlotName("gas_" + index).addIngredient(MekanismJEI.TYPE_GAS, gases.get(index));
    }

    @Override
    public void draw(ChamberRecipe recipe, IRecipeSlotsView slots, PoseStack pose, double mouseX, double mouseY) {
        // Frames are drawn one pixel up and left of each slot position so they surround the slot.
        slot.draw(pose, ChamberRecipeLayout.ITEM_INPUT - 1, ChamberRecipeLayout.ITEM_Y - 1);
        slot.draw(pose, ChamberRecipeLayout.ITEM_OUTPUT - 1, ChamberRecipeLayout.ITEM_Y - 1);
        if (!recipe.gasOutput().isEmpty())
            slot.draw(pose, ChamberRecipeLayout.GAS_OUTPUT - 1, ChamberRecipeLayout.ITEM_Y - 1);
        arrow.draw(pose, 50, ChamberRecipeLayout.ITEM_Y + 3);
        int inputCount = recipe.gases().size();
        for (int index = 0; index < inputCount; index++) {
            int x = ChamberRecipeLayout.gasX(index), y = ChamberRecipeLayout.gasY(index);
            slot.draw(pose, x - 1, y - 1);
            // The printed amount comes from the gas the slot is currently displaying; if none is
            // shown, nothing is printed.
            slots.findSlotByName("gas_" + index)
                    .flatMap(view -> view.getDisplayedIngredient(MekanismJEI.TYPE_GAS))
                    .ifPresent(gas -> ChamberRecipeLayout.drawGasAmount(pose, x, y, gas.getAmount()));
        }
        Font font = Minecraft.m_91087_().f_91062_;
        // Heading sits 12 pixels above the gas grid.
        font.m_92889_(pose, ChamberRecipeLayout.gasInputs(), 4, ChamberRecipeLayout.GRID_Y - 12,
                0x404040);
        if (!recipe.gasOutput().isEmpty()) {
            Component label = ChamberRecipeLayout.gasOutput();
            // Right-aligns the label by subtracting its rendered width from WIDTH - 4.
            font.m_92889_(pose, label, ChamberRecipeLayout.WIDTH - 4 - font.m_92852_(label),
                    ChamberRecipeLayout.GAS_OUTPUT_LABEL_Y, 0x404040);
            ChamberRecipeLayout.drawGasAmount(pose, ChamberRecipeLayout.GAS_OUTPUT, ChamberRecipeLayout.ITEM_Y,
                    recipe.gasOutput().getAmount());
        }
        // Footer y follows this recipe's own gas count. For example, 5 gases take two rows, giving
        // 48 + 60 + 1 = 109. Duration goes on the left and energy is right-aligned.
        int footer = ChamberRecipeLayout.footer(inputCount);
        Component energy = ChamberRecipeLayout.energy(recipe);
        font.m_92889_(pose, ChamberRecipeLayout.time(recipe), 4, footer, 0x404040);
        font.m_92889_(pose, energy, ChamberRecipeLayout.WIDTH - 4 - font.m_92852_(energy), footer,
                0x404040);
    }
}
