// Stand-in for the game's recipe (1.18.2 SRG names).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);
    /** assemble */
    ItemStack m_5874_(C container);
    /** canCraftInDimensions */
    boolean m_8004_(int width, int height);
    /** getResultItem */
    ItemStack m_8043_();
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();

    /** getIngredients */
    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }
    /** isSpecial */
    default boolean m_5598_() { return false; }
    /** getGroup */
    default String m_6076_() { return ""; }
}
