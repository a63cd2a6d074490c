/*
 * Shows hydrochamber recipes in JEI on a blank 150 by 37 panel. setRecipe places the seed, water,
 * fertilizer and output slots. draw paints a frame for each slot, an animated arrow and a line
 * giving duration and water. Each frame sits one pixel up and left of its slot position. The
 * optional secondary output uses the same emptiness test in both methods, so the slot and its
 * frame always appear together.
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

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.recipes.HydrochamberRecipe;

final class HydroJeiCategory implements IRecipeCategory<HydrochamberRecipe> {
    /**
     * getRecipeType and getUid derive from this value, and getRecipeClass names the same class, so
     * all three agree.
     */
    static final RecipeType<HydrochamberRecipe> TYPE = new RecipeType<>(new ResourceLocation("chicken_roost", "hydrochamber"), HydrochamberRecipe.class);
    private final IDrawable backdrop, icon, slot, arrow;
    private final IDrawableAnimated progress;

    HydroJeiCategory(IGuiHelper gui) {
        backdrop = gui.createBlankDrawable(150, 37);
        icon = gui.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(UtilityBlocks.MACHINES.get(UtilityMachineBlock.Kind.HYDRO).get()));
        slot = gui.drawableBuilder(texture("slot"), 0, 0, 18, 18).setTextureSize(18, 18).build();
        arrow = gui.drawableBuilder(texture("arrowback"), 0, 0, 39, 10).setTextureSize(39, 10).build();
        IDrawableStatic fill = gui.drawableBuilder(texture("arrow"), 0, 0, 39, 10).setTextureSize(39, 10).build();
        // The filled arrow is revealed from the left over 60 ticks and then restarts. It is drawn
        // over the static background arrow at the same spot.
        progress = gui.createAnimatedDrawable(fill, 60, IDrawableAnimated.StartDirection.LEFT, false);
    }

    /**
     * Example: "slot" gives chicken_roost:textures/screens/slot.png. Each texture is a single
     * image the size of its drawable.
     */
    private ResourceLocation texture(String name) {
        return new ResourceLocation("chicken_roost", "textures/screens/" + name + ".png");
    }

    @Override public RecipeType<HydrochamberRecipe> getRecipeType() { return TYPE; }
    @Override public net.minecraft.resources.ResourceLocation getUid() { return TYPE.getUid(); }
    @Override public Class<? extends HydrochamberRecipe> getRecipeClass() { return HydrochamberRecipe.class; }
    @Override public net.minecraft.network.chat.Component getTitle() { return UtilityBlocks.MACHINES.get(UtilityMachineBlock.Kind.HYDRO).get().m_49954_(); }
    @Override public IDrawable getBackground() { return backdrop; }
    @Override public IDrawable getIcon() { return icon; }

    @Override public void setRecipe(IRecipeLayoutBuilder layout, HydrochamberRecipe recipe, IFocusGroup focuses) {
        layout.addSlot(RecipeIngredientRole.INPUT, 5, 3).addIngredients(recipe.seed()).addTooltipCallback((__, text) -> text.add(new TranslatableComponent("roost.utility.seed_retained")));
        layout.addSlot(RecipeIngredientRole.INPUT, 27, 3).addFluidStack(Fluids.f_76193_, recipe.water());
        // The fertilizer is listed as a catalyst rather than a consumed input, with an explanatory
        // tooltip.
        layout.addSlot(RecipeIngredientRole.CATALYST, 49, 3).addItemStack(new ItemStack(Items.f_42499_)).addTooltipCallback((__, text) -> text.add(new TranslatableComponent("roost.utility.fertilizer")));
        layout.addSlot(RecipeIngredientRole.OUTPUT, 112, 3).addItemStack(recipe.primary());
        if (!recipe.secondary().m_41619_()) layout.addSlot(RecipeIngredientRole.OUTPUT, 132, 3).addItemStack(recipe.secondary());
    }

    @Override public void draw(HydrochamberRecipe recipe, IRecipeSlotsView slots, PoseStack pose, double mouseX, double mouseY) {
        for (int x : new int[] {4, 26, 48, 111}) slot.draw(pose, x, 2);
        if (!recipe.secondary().m_41619_()) slot.draw(pose, 131, 2);
        arrow.draw(pose, 69, 6);
        progress.draw(pose, 69, 6);
        // Divides ticks by 20.0 to show seconds, so 200 ticks prints as 10.0. The line is drawn in
        // dark grey below the slots.
        Minecraft.m_91087_().f_91062_.m_92889_(pose, new TranslatableComponent("roost.utility.hydro_recipe_info", recipe.ticks() / 20.0D, recipe.water()), 5, 26, 0x404040);
    }

}
