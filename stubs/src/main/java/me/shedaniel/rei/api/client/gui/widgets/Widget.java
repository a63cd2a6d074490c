// Stand-in for REI's widget: a part of a display, drawn as notes of what it shows.
package me.shedaniel.rei.api.client.gui.widgets;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class Widget {
    public abstract void render(PoseStack pose, int mouseX, int mouseY, float delta);
}
