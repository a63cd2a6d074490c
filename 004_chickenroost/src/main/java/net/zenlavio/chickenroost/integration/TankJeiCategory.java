/*
 * JEI category that shows one TankRecipeView per page for the fluid roost or the gas roost. The
 * two RecipeType constants share this class, and each instance is bound to one type and its
 * machine block. The constructor builds the drawables once. setRecipe places the two recipe inputs
 * and the fluid or gas output, and draw paints the slot frames, the arrow and a text line with the
 * product name and amount.
 */
package net.zenlavio.chickenroost.integration;

import com.mojang.blaze3d.vertex.PoseStack;

import mekanism.client.jei.MekanismJEI;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class TankJeiCategory implements IRecipeCategory<TankRecipeView> {
    public static final RecipeType<TankRecipeView> FLUID = type("fluid_roost");
    public static final RecipeType<TankRecipeView> GAS = type("gas_roost");
    private static RecipeType<TankRecipeView> type(String path) {
        return RecipeType.create("chicken_roost", path, TankRecipeView.class);
    }
    private final RecipeType<TankRecipeView> type;
    private final Block machine;
    /**
     * Built once in the constructor and reused for every page.
     */
    private final IDrawable icon, background, slot, arrow;

    public TankJeiCategory(IGuiHelper g, RecipeType<TankRecipeView> type, Block machine) {
        this.type = type;
        this.machine = machine;
        icon = g.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(machine));
        // A 170 by 37 canvas: a row of slots at the top, with the name and amount text at y 26.
        background = g.createBlankDrawable(170, 37);
        slot = g.getSlotDrawable();
        // The arrow texture is a single 39 by 10 image, so the texture size equals the drawn
        // region.
        arrow = g.drawableBuilder(new ResourceLocation("chicken_roost", "textures/screens/arrowback.png"), 0, 0, 39, 10)
                .setTextureSize(39, 10).build();
    }

    @Override public RecipeType<TankRecipeView> getRecipeType() { return type; }
    @Override public ResourceLocation getUid() { return type.getUid(); }
    @Override public Class<? extends TankRecipeView> getRecipeClass() { return TankRecipeView.class; }
    @Override public Component getTitle() { return machine.m_49954_(); }
    @Override public IDrawable getBackground() { return background; }
    @Override public IDrawable getIcon() { return icon; }

    @Override public void setRecipe(IRecipeLayoutBuilder b, TankRecipeView view, IFocusGroup focus) {
        var ingredients = view.recipe().m_7527_();
        // Ingredient index 1 goes in the left slot and index 0 in the middle one, so the order on
        // screen follows this, not the recipe list.
        b.addSlot(RecipeIngredientRole.INPUT, 5, 2).addIngredients(ingredients.get(1));
        b.addSlot(RecipeIngredientRole.INPUT, 27, 2).addIngredients(ingredients.get(0));
        var output = b.addSlot(RecipeIngredientRole.OUTPUT, 99, 2);
        // Gas views carry an empty fluid, so gas() selects this path.
        if (view.gas()) {
            Gas.add(output, view);
        } else {
            // The capacity is set to the recipe amount, so the fluid gauge is drawn full.
            output.addIngredient(ForgeTypes.FLUID_STACK, view.fluid()).setFluidRenderer(view.amount(), false, 16, 16);
        }
    }

    @Override public void draw(TankRecipeView view, IRecipeSlotsView slots, PoseStack pose, double mouseX, double mouseY) {
        // Each frame sits one pixel up and left of its slot from setRecipe (4,1 against 5,2), so
        // the 16 pixel ingredient lands inside the frame border.
        slot.draw(pose, 4, 1); slot.draw(pose, 26, 1); slot.draw(pose, 98, 1); arrow.draw(pose, 50, 5);
        Font font = Minecraft.m_91087_().f_91062_;
        Component amount = view.amountLabel();
        // The amount is right-aligned to end at x 167 on the 170 wide background, and the name
        // gets the space to its left. For example, an amount 40 pixels wide gives nameWidth 127,
        // so a name wider than 118 is cut to 112 pixels plus an ellipsis.
        int nameWidth = 167 - font.m_92852_(amount);
        String name = view.name().getString();
        if (font.m_92895_(name) > nameWidth - 9) {
            name = font.m_92834_(name, nameWidth - 15) + "…";
        }
        font.m_92883_(pose, name, 4, 26, 0x404040);
        font.m_92889_(pose, amount, nameWidth, 26, 0x404040);
    }

    private static final class Gas {
        /**
         * Kept in its own nested class, so its Mekanism JEI references are resolved only when a
         * gas page is laid out.
         */
        private static void add(IRecipeSlotBuilder slot, TankRecipeView view) {
            slot.addIngredient(MekanismJEI.TYPE_GAS, GasRoostSupport.gasProduct(view.recipe().m_8043_()));
        }
    }
}
