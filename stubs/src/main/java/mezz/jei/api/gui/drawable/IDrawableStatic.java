// Stand-in for JEI's still drawable.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {
}
