/*
 * Supplies the REI category for chamber recipes and the ChamberDisplay that wraps each recipe. The
 * display builds its lists in a fixed shape: inputs are the item ingredient followed by one entry
 * per gas from ChamberRecipeLayout.gases, and outputs are the item plus the gas output only when
 * there is one. setupDisplay relies on that shape, reading position 0 of each list as the item, a
 * second output as the gas output, and every later input as a gas. Positions come from
 * ChamberRecipeLayout shifted by a 4-pixel margin.
 */
package net.zenlavio.chickenroost.integration;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import mekanism.api.chemical.gas.GasStack;

import net.minecraft.network.chat.Component;
import net.zenlavio.chickenroost.chamber.ChamberRecipe;

/** REI display of chamber recipes: item input/output, gas inputs and an optional gas output. */
record ChamberReiCategory(Renderer icon) implements DisplayCategory<ChamberReiCategory.ChamberDisplay> {

    /**
     * Same chicken_roost:chamber id as the JEI type; ChamberDisplay returns this id too.
     */
    static final CategoryIdentifier<ChamberDisplay> ID =
            CategoryIdentifier.of("chicken_roost", "chamber");

    @Override
    public CategoryIdentifier<ChamberDisplay> getCategoryIdentifier() {
        return ID;
    }

    @Override
    public Component getTitle() {
        return ChamberRecipeLayout.title();
    }

    @Override
    public Renderer getIcon() {
        return icon;
    }

    @Override
    public int getDisplayWidth(ChamberDisplay display) {
        // Adds a 4-pixel margin on each side: 166 + 8 = 174.
        return ChamberRecipeLayout.WIDTH + 8;
    }

    @Override
    public int getDisplayHeight() {
        // Every display gets the same height, based on the largest known gas count, plus the
        // margins.
        return ChamberRecipeLayout.recipeHeight() + 8;
    }

    @Override
    public List<Widget> setupDisplay(ChamberDisplay display, Rectangle bounds) {
        // Origin inside the 4-pixel margin; every position below is relative to it.
        int x = bounds.getX() + 4, y = bounds.getY() + 4;
        List<EntryIngredient> in = display.getInputEntries(), out = display.getOutputEntries();
        List<Widget> widgets = new ArrayList<>();
        widgets.add(Widgets.createRecipeBase(bounds));
        widgets.add(Widgets.createSlot(new Point(x + ChamberRecipeLayout.ITEM_INPUT,
                y + ChamberRecipeLayout.ITEM_Y)).entries(in.get(0)).markInput());
        widgets.add(Widgets.createSlot(new Point(x + ChamberRecipeLayout.ITEM_OUTPUT,
                y + ChamberRecipeLayout.ITEM_Y)).entries(out.get(0)).markOutput());
        // A second output entry exists only when the recipe has a gas output, so its slot, label
        // and amount are added together.
        if (out.size() > 1) {
            widgets.add(Widgets.createSlot(new Point(x + ChamberRecipeLayout.GAS_OUTPUT,
                    y + ChamberRecipeLayout.ITEM_Y)).entries(out.get(1)).markOutput());
            widgets.add(Widgets.createLabel(new Point(x + ChamberRecipeLayout.WIDTH - 4,
                    y + ChamberRecipeLayout.GAS_OUTPUT_LABEL_Y), ChamberRecipeLayout.gasOutput())
                    .rightAligned().noShadow().color(0xFF404040));
            // Amount is read once here and captured by the drawing lambda.
            long amount = display.recipe.gasOutput().getAmount();
            widgets.add(Widgets.createDrawableWidget((gui, pose, mouseX, mouseY, delta) ->
                    ChamberRecipeLayout.drawGasAmount(pose, x + ChamberRecipeLayout.GAS_OUTPUT,
                            y + ChamberRecipeLayout.ITEM_Y, amount)));
        }
        // Arrow animation runs for the recipe's duration.
        widgets.add(Widgets.createArrow(new Point(x + ChamberRecipeLayout.ARROW_X,
                y + ChamberRecipeLayout.ITEM_Y)).animationDurationTicks(display.recipe.duration()));
        widgets.add(Widgets.createLabel(new Point(x + 4, y + ChamberRecipeLayout.GRID_Y - 12),
                ChamberRecipeLayout.gasInputs()).leftAligned().noShadow().color(0xFF404040));

        // Input 0 is the item, so the gas count is the size minus one, and gas index i is at input
        // i + 1.
        int inputCount = in.size() - 1;
        for (int index = 0; index < inputCount; index++) {
            int slotX = x + ChamberRecipeLayout.gasX(index), slotY = y + ChamberRecipeLayout.gasY(index);
            EntryIngredient gas = in.get(index + 1);
            // Amount comes from the first value in the entry, cast to GasStack.
            long amount = ((GasStack) gas.get(0).castValue()).getAmount();
            widgets.add(Widgets.createSlot(new Point(slotX, slotY)).entries(gas).markInput());
            widgets.add(Widgets.createDrawableWidget((gui, pose, mouseX, mouseY, delta) ->
                    ChamberRecipeLayout.drawGasAmount(pose, slotX, slotY, amount)));
        }
        // Footer follows this display's own gas rows while the height stays fixed. For example, 2
        // gases put it at y + 79.
        int footer = y + ChamberRecipeLayout.footer(inputCount);
        widgets.add(Widgets.createLabel(new Point(x + 4, footer), ChamberRecipeLayout.time(display.recipe))
                .leftAligned().noShadow().color(0xFF404040));
        widgets.add(Widgets.createLabel(new Point(x + ChamberRecipeLayout.WIDTH - 4, footer),
                ChamberRecipeLayout.energy(display.recipe)).rightAligned().noShadow()
                .color(0xFF404040));
        return widgets;
    }

    /**
     * Keeps the recipe so setupDisplay can read duration, energy and the gas output amount.
     */
    static final class ChamberDisplay extends BasicDisplay {
        private final ChamberRecipe recipe;

        ChamberDisplay(ChamberRecipe recipe) {
            // Entry lists are built by the static helpers, and the recipe id is passed as the
            // display's location.
            super(inputs(recipe), outputs(recipe), Optional.of(recipe.id()));
            this.recipe = recipe;
        }

        private static List<EntryIngredient> inputs(ChamberRecipe recipe) {
            List<EntryIngredient> entries = new ArrayList<>();
            entries.add(EntryIngredients.ofIngredient(recipe.input()));
            for (GasStack gas : ChamberRecipeLayout.gases(recipe))
                entries.add(EntryIngredient.of(ReiGasEntry.of(gas)));
            return entries;
        }

        private static List<EntryIngredient> outputs(ChamberRecipe recipe) {
            EntryIngredient item = EntryIngredients.of(recipe.output());
            return recipe.gasOutput().isEmpty() ? List.of(item)
                    : List.of(item, EntryIngredient.of(ReiGasEntry.of(recipe.gasOutput())));
        }

        @Override
        public CategoryIdentifier<?> getCategoryIdentifier() {
            return ID;
        }
    }
}
