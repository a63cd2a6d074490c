// Stand-in for REI's label widget: a text placed by its alignment.
package me.shedaniel.rei.api.client.gui.widgets;

import com.mojang.blaze3d.vertex.PoseStack;

import me.shedaniel.math.Point;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class Label extends Widget {
    private final Point point;
    private final Component text;
    private String alignment = "centred";
    private boolean shadow = true;
    private int color = 0xFFFFFFFF;

    Label(Point point, Component text) { this.point = point; this.text = text; }

    public Label leftAligned() { alignment = "from"; return this; }
    public Label rightAligned() { alignment = "up to"; return this; }
    public Label noShadow() { shadow = false; return this; }
    public Label color(int value) { color = value; return this; }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float delta) {
        // Notes the label's text, placement, colour and shadow as a line instead of drawing it,
        // unlike REI.
        Minecraft.m_91087_().drawn.add(String.format("label \"%s\" %s %d,%d, #%08X%s", text.getString(), alignment, point.x(), point.y(), color, shadow ? ", shadowed" : ""));
    }
}
