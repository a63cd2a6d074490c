// Stand-in for REI's widget factory.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.DrawableConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

public final class Widgets {
    private Widgets() {}

    /** A widget that only notes what it draws. */
    private static Widget note(String what) {
        // Notes instead of drawing, unlike REI.
        return new Widget() {
            @Override public void render(PoseStack pose, int mouseX, int mouseY, float delta) { Minecraft.m_91087_().drawn.add(what); }
        };
    }

    public static Widget createRecipeBase(Rectangle bounds) { return note("recipe base " + bounds.getWidth() + "x" + bounds.getHeight()); }
    public static Widget createSlotBackground(Point point) { return note("slot background at " + point.x() + "," + point.y()); }
    public static Slot createSlot(Point point) { return new Slot(point); }
    public static Arrow createArrow(Point point) { return new Arrow(point); }
    public static Label createLabel(Point point, Component text) { return new Label(point, text); }

    /**
     * Noted whatever the mouse position, unlike REI, whose tooltip shows only while the mouse is
     * over the area.
     */
    public static Widget createTooltip(Rectangle area, Component... lines) {
        return note("tooltip \"" + String.join(" / ", List.of(lines).stream().map(Component::getString).toList()) + "\" over "
                + area.getX() + "," + area.getY() + " " + area.getWidth() + "x" + area.getHeight());
    }

    public static Widget createDrawableWidget(DrawableConsumer drawing) {
        GuiComponent helper = new GuiComponent() {};
        return new Widget() {
            @Override public void render(PoseStack pose, int mouseX, int mouseY, float delta) { drawing.render(helper, pose, mouseX, mouseY, delta); }
        };
    }
}
