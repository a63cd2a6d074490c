// Stand-in for the game's inventory screen (1.18.2 SRG names): the player's own menu, where a held item's tooltip is looked at.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public InventoryScreen(Player player) {
        super(player.f_36095_, player.m_150109_(), new TranslatableComponent("container.crafting"));
    }

    /**
     * Draws nothing, unlike the game's, which draws the background and the player.
     */
    @Override
    protected void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY) {}
}
