// Stand-in for REI's drawing callback: draws with the game's GUI helpers.
package me.shedaniel.rei.api.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;

public interface DrawableConsumer {
    void render(GuiComponent helper, PoseStack pose, int mouseX, int mouseY, float delta);
}
