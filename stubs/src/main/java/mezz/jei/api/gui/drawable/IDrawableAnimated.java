// Stand-in for JEI's animated drawable.
package mezz.jei.api.gui.drawable;

public interface IDrawableAnimated extends IDrawable {
    enum StartDirection { TOP, BOTTOM, LEFT, RIGHT }
}
