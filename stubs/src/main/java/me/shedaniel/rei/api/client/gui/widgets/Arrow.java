// Stand-in for REI's arrow widget: an arrow that fills over a time.
package me.shedaniel.rei.api.client.gui.widgets;

import com.mojang.blaze3d.vertex.PoseStack;

import me.shedaniel.math.Point;
import net.minecraft.client.Minecraft;

public final class Arrow extends Widget {
    private final Point point;
    private double ticks = -1;

    Arrow(Point point) { this.point = point; }

    public Arrow animationDurationTicks(double duration) { ticks = duration; return this; }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float delta) {
        // Notes the arrow as text, unlike REI, which draws its texture.
        Minecraft.m_91087_().drawn.add("arrow at " + point.x() + "," + point.y() + (ticks > 0 ? ", filling over " + (int) ticks + " ticks" : ""));
    }
}
