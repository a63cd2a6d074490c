// Stand-in for JEI's GUI helper and drawables: drawing is noted in the client's drawn list, not shown.
package mezz.jei;

import com.mojang.blaze3d.vertex.PoseStack;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

final class GuiHelper implements IGuiHelper {
    /** A drawable: what it draws (null for a blank one) and its size. */
    record Drawable(String what, int width, int height) implements IDrawableStatic, IDrawableAnimated {
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public void draw(PoseStack pose, int x, int y) { if (what != null) Minecraft.m_91087_().drawn.add(what + " at " + x + "," + y); }
        @Override public String toString() { return what == null ? "blank " + width + "x" + height : what; }
    }

    /** A part of a texture, noted as missing where the packs lack it (no art ships). */
    private static Drawable texture(ResourceLocation texture, int u, int v, int width, int height) {
        boolean exists = Minecraft.m_91087_().m_91097_().exists(texture);
        return new Drawable(texture + (exists ? " " + u + "," + v : " (missing)"), width, height);
    }

    @Override
    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) {
        return new IDrawableBuilder() {
            // This stub ignores the texture size, whereas JEI uses it to scale u and v on textures
            // that are not 256 by 256.
            @Override public IDrawableBuilder setTextureSize(int textureWidth, int textureHeight) { return this; }
            @Override public IDrawableStatic build() { return texture(texture, u, v, width, height); }
        };
    }

    @Override
    public IDrawableAnimated createAnimatedDrawable(IDrawableStatic drawable, int ticks, IDrawableAnimated.StartDirection start, boolean inverted) {
        // Nothing animates here: the result is a fixed description, whereas JEI draws a part of
        // the static drawable that grows or shrinks over the ticks.
        return new Drawable(drawable + " filling from " + start.name().toLowerCase() + (inverted ? ", emptying" : "") + " over " + ticks + " ticks", drawable.getWidth(), drawable.getHeight());
    }

    @Override public IDrawableStatic createBlankDrawable(int width, int height) { return new Drawable(null, width, height); }

    @Override public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) { return new Drawable(String.valueOf(ingredient), 16, 16); }

    @Override public IDrawableStatic getSlotDrawable() { return new Drawable("slot", 18, 18); }
}
