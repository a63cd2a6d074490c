/*
 * Shared geometry and translated text for the chamber recipe viewers. Gas inputs go in a grid of
 * four columns, with cells 39 wide and 30 tall starting at GRID_Y. footer places the duration and
 * energy line below however many rows are used, and drawGasAmount prints an amount under a slot,
 * shrinking it to fit 37 pixels.
 */
package net.zenlavio.chickenroost.integration;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.GasStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.TranslatableComponent;
import net.zenlavio.chickenroost.chamber.Chamber;
import net.zenlavio.chickenroost.chamber.ChamberRecipe;

/** Shared layout and text helpers for the chamber recipe viewers. */
final class ChamberRecipeLayout {

    static final int WIDTH = 166, ITEM_INPUT = 12, ITEM_OUTPUT = 107, GAS_OUTPUT = 135;
    static final int ITEM_Y = 14, ARROW_X = 59, GRID_Y = 48, GAS_OUTPUT_LABEL_Y = 2;
    private static final int COLUMNS = 4, CELL_WIDTH = 39, ROW_HEIGHT = 30;

    /**
     * Sorts the recipe's gas map by key and builds a GasStack for each entry by looking its key up
     * in Mekanism's gas registry, so both viewers list gases in the same order.
     */
    static List<GasStack> gases(ChamberRecipe recipe) {
        return recipe.gases().entrySet().stream().sorted(Map.Entry.comparingByKey())
                .map(gas -> new GasStack(MekanismAPI.gasRegistry().getValue(gas.getKey()), gas.getValue()))
                .toList();
    }

    /**
     * With a client level, uses the largest gas count among loaded chamber recipes, or 1 when
     * there are none. Without a level, it takes the number of registered gases. Adds 14 below the
     * footer for its text line.
     */
    static int recipeHeight() {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        int maxInputs = level == null ? MekanismAPI.gasRegistry().getKeys().size()
                : level.m_7465_().m_44013_(Chamber.RECIPE.get()).stream()
                        .mapToInt(recipe -> recipe.gases().size()).max().orElse(1);
        return footer(maxInputs) + 14;
    }

    static int gasX(int index) {
        // Column is index % 4; for example, index 2 gives 5 + 78 + 11 = 94.
        return 5 + index % COLUMNS * CELL_WIDTH + 11;
    }

    static int gasY(int index) {
        return GRID_Y + index / COLUMNS * ROW_HEIGHT;
    }

    /**
     * Rows round up and are at least one: 0 or 4 inputs give one row and a footer at 79, while 5
     * inputs give two rows and a footer at 109.
     */
    static int footer(int inputs) {
        int rows = (Math.max(1, inputs) + COLUMNS - 1) / COLUMNS;
        return GRID_Y + rows * ROW_HEIGHT + 1;
    }

    static void drawGasAmount(PoseStack pose, int slotX, int slotY, long amount) {
        Font font = Minecraft.m_91087_().f_91062_;
        TranslatableComponent label = new TranslatableComponent("roost.machine.recipe_amount", amount);
        int width = font.m_92852_(label);
        // Scale is capped at 1 and shrinks labels wider than 37 pixels, so a 74-pixel label is
        // drawn at half size. max(1, width) keeps the divisor non-zero.
        float scale = Math.min(1.0F, 37.0F / Math.max(1, width));
        pose.m_85836_();
        // Centres the scaled label on slotX + 8, 18 pixels below the slot's top.
        pose.m_85837_(slotX + 8 - width * scale / 2.0F, slotY + 18, 0.0D);
        pose.m_85841_(scale, scale, 1.0F);
        font.m_92889_(pose, label, 0.0F, 0.0F, 0x404040);
        pose.m_85849_();
    }

    static TranslatableComponent title() {
        return new TranslatableComponent("roost.chamber.title");
    }

    static TranslatableComponent gasInputs() {
        return new TranslatableComponent("roost.chamber.recipe.gas_inputs");
    }

    static TranslatableComponent gasOutput() {
        return new TranslatableComponent("roost.chamber.gas_output");
    }

    static TranslatableComponent time(ChamberRecipe recipe) {
        return new TranslatableComponent("roost.chamber.recipe.ticks", recipe.duration());
    }

    static TranslatableComponent energy(ChamberRecipe recipe) {
        return new TranslatableComponent("roost.chamber.recipe.energy", recipe.energy());
    }
}
