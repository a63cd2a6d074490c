// Stand-in for REI's tooltip context: where the mouse is.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

public interface TooltipContext {
    Point getPoint();
}
