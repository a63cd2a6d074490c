// Stand-in for the game's tooltip data: something a tooltip shows besides text.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
