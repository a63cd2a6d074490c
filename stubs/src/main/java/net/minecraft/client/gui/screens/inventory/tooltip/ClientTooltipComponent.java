// Stand-in for the game's drawn tooltip part (1.18.2 SRG names): its size and what it draws.
package net.minecraft.client.gui.screens.inventory.tooltip;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.ItemRenderer;

public interface ClientTooltipComponent {
    /** getHeight */
    int m_142103_();
    /** getWidth */
    int m_142069_(Font font);
    /** renderImage */
    default void m_183452_(Font font, int x, int y, PoseStack pose, ItemRenderer items, int blitOffset) {}
}
