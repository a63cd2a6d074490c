// Stand-in for JEI's texture drawable builder.
package mezz.jei.api.gui.drawable;

public interface IDrawableBuilder {
    IDrawableBuilder setTextureSize(int width, int height);
    IDrawableStatic build();
}
