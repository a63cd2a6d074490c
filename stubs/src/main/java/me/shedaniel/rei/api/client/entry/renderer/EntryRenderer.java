// Stand-in for REI's entry renderer.
package me.shedaniel.rei.api.client.entry.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import me.shedaniel.rei.api.common.entry.EntryStack;

public interface EntryRenderer<T> {
    void render(EntryStack<T> entry, PoseStack pose, Rectangle bounds, int mouseX, int mouseY, float delta);
    Tooltip getTooltip(EntryStack<T> entry, TooltipContext context);
}
