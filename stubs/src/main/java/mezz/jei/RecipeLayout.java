// Stand-in for JEI's recipe layout: the slots a category lays a recipe out in, with what each holds.
package mezz.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

final class RecipeLayout implements IRecipeLayoutBuilder, IRecipeSlotsView, IFocusGroup {
    final List<Slot> slots = new ArrayList<>();

    /** One slot: its role, place, the ingredients it cycles through and the lines its tooltip adds. */
    static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        final RecipeIngredientRole role;
        String name;
        final int x, y;
        final List<Object> ingredients = new ArrayList<>();
        final List<Component> tooltip = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) { this.role = role; this.x = x; this.y = y; }

        @Override public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) { ingredients.add(ingredient); return this; }
        @Override public IRecipeSlotBuilder addIngredients(Ingredient ingredient) { ingredients.addAll(List.of(ingredient.m_43908_())); return this; }
        @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { ingredients.add(stack); return this; }
        @Override public IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount) { ingredients.add(new FluidStack(fluid, (int) amount)); return this; }
        /** The callback adds its lines to the tooltip the slot shows on hover. */
        @Override public IRecipeSlotBuilder addTooltipCallback(BiConsumer<Object, List<Component>> callback) { callback.accept(this, tooltip); return this; }
        /**
         * All arguments are ignored, where JEI draws the fluid to that size and capacity.
         */
        @Override public IRecipeSlotBuilder setFluidRenderer(int capacity, boolean showCapacity, int width, int height) { return this; }
        @Override public IRecipeSlotBuilder setSlotName(String name) { this.name = name; return this; }
        /** The slot shows its first ingredient of the type. */
        @Override public <T> Optional<T> getDisplayedIngredient(IIngredientType<T> type) {
            // Always the first match, where JEI cycles through the slot's ingredients over time.
            return ingredients.stream().filter(type.getIngredientClass()::isInstance).<T>map(type.getIngredientClass()::cast).findFirst();
        }

        /** Whether the slot holds the ingredient: the same item, whatever its count and tag, or an equal value. */
        boolean holds(Object ingredient) {
            return ingredients.stream().anyMatch(i -> i instanceof ItemStack a && ingredient instanceof ItemStack b ? a.m_41720_() == b.m_41720_() : i.equals(ingredient));
        }

        @Override public String toString() {
            return role.name().toLowerCase() + " " + ingredients.stream().map(String::valueOf).toList() + " at " + x + "," + y
                    + (tooltip.isEmpty() ? "" : " (" + String.join(", ", tooltip.stream().map(Component::getString).toList()) + ")");
        }
    }

    @Override
    public Optional<IRecipeSlotView> findSlotByName(String name) { return slots.stream().filter(slot -> name.equals(slot.name)).map(IRecipeSlotView.class::cast).findFirst(); }

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }
}
