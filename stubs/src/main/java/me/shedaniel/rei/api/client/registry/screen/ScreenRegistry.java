// Stand-in for REI's screen registry: the areas its overlay keeps clear of and the click areas that open categories.
package me.shedaniel.rei.api.client.registry.screen;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public interface ScreenRegistry {
    ExclusionZones exclusionZones();
    /** An area, from the screen panel's corner, that opens those categories. */
    <C extends AbstractContainerScreen<?>> void registerContainerClickArea(Rectangle area, Class<? extends C> screen, CategoryIdentifier<?>... categories);
}
