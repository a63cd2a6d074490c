/*
 * Draws the fill meters that the machine screens use: a tank holding fluid or gas, an energy bar,
 * and a scrolling tinted chemical fill. The three tank entry points all hand off to drawMedia,
 * which draws the slot background, a fill sized from amount over capacity, and then the tick
 * marks. The energy and chemical meters size their fill with fillHeight instead. Textured fills
 * are built from small pieces, through tile for atlas sprites and mist for the gas texture. The
 * color method sets a shader tint that each caller resets to opaque white when it is done.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;

/** Tank, energy and chemical meters drawn on machine screens. */
public final class TankGauge extends GuiComponent {
    /**
     * Gas overlay texture, which mist treats as a 32 by 32 image that wraps at its edges.
     */
    private static final ResourceLocation MIST = new ResourceLocation("chicken_roost", "textures/block/gas_mist.png");

    /**
     * Only static helpers, so no instances are made.
     */
    private TankGauge() {}

    static void draw(PoseStack pose, TankRoostTile tile, int x, int y, int w, int h, boolean horizontal) {
        // A gas tile passes an empty fluid stack, so drawMedia takes the mist branch and never
        // reads the fluid.
        drawMedia(pose, tile.isGas(), tile.isGas() ? FluidStack.EMPTY : tile.fluid(),
                tile.color(), tile.amount(), tile.capacity(), x, y, w, h, horizontal);
    }

    static void drawFluid(PoseStack pose, FluidTank tank, int x, int y, int w, int h, boolean horizontal) {
        FluidStack fluid = tank.getFluid();
        drawMedia(pose, false, fluid, fluid.getFluid().getAttributes().getColor(fluid),
                tank.getFluidAmount(), tank.getCapacity(), x, y, w, h, horizontal);
    }

    static void drawGas(PoseStack pose, int color, int amount, int capacity, int x, int y, int w, int h) {
        // Gas gauges are always vertical.
        drawMedia(pose, true, FluidStack.EMPTY, color, amount, capacity, x, y, w, h, false);
    }

    static void drawEnergy(PoseStack pose, int energy, int capacity, int x, int y, int w, int h) {
        MachinePanel.slot(pose, x, y, w, h, 0xFF34423D);
        // The bottom is the last inner row, one pixel above the slot border, and the fill grows
        // upward from it.
        int bottom = y + h - 1;
        int fill = fillHeight(energy, capacity, h);
        if (fill > 0) {
            m_93172_(pose, x + 1, bottom - fill, x + w - 1, bottom, 0xFF68B98B);
            // The stripe offset cycles from 0 to 5, one step each 100 ms. Because the stripes are
            // 6 pixels apart, they seem to slide downward and repeat every 600 ms.
            int animated = (int) (Util.m_137550_() / 100L % 6L);
            for (int sy = bottom - fill + animated; sy < bottom; sy += 6)
                m_93172_(pose, x + 2, sy, x + w - 2, sy + 1, 0xFF8AD7A7);
        }
        // Seven ticks sit at eighths of the inner height. For example, h = 50 puts them every 6
        // rows. The middle one (step 4) spans the full inner width, and the others are at most 8
        // pixels wide.
        for (int step = 1; step < 8; step++) {
            int sy = y + 1 + step * (h - 2) / 8;
            m_93172_(pose, x + 1, sy, x + (step == 4 ? w - 1 : Math.min(w - 2, 8)), sy + 1, 0xFF30493A);
        }
    }

    /** Fills the tank with the given atlas sprite, tinted and scrolling in both directions. */
    public static void drawChemical(PoseStack pose, ResourceLocation texture, int rgb, int amount, int capacity,
            int x, int y, int w, int h) {
        // The slot is drawn first, so an empty tank or a null texture still shows the frame.
        MachinePanel.slot(pose, x, y, w, h, 0xFF283239);
        int fill = fillHeight(amount, capacity, h);
        if (texture == null || fill == 0)
            return;
        Function<ResourceLocation, TextureAtlasSprite> sprites = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_);
        TextureAtlasSprite sprite = sprites.apply(texture);
        // top is the first filled row, and the fill runs from it down to the bottom inner row.
        int top = y + h - 1 - fill;
        // This is a darkened backing colour. Masking with 0xFEFEFE before the shift halves each
        // channel without carrying bits into the next one, so 0x80FF40 becomes 0x407F20, made
        // opaque.
        m_93172_(pose, x + 1, top, x + w - 1, y + h - 1, 0xFF000000 | ((rgb & 0xFEFEFE) >> 1));
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, TextureAtlas.f_118259_);
        color(rgb, 0.92F);
        long time = Util.m_137550_();
        // The horizontal phase moves one pixel each 190 ms and the vertical offset one pixel each
        // 100 ms, so the texture drifts at two speeds.
        int phase = (int) (((time / 190L) % 16L));
        for (int px = 0; px < w - 2; ) {
            // The first column is cut short at the sprite's 16-pixel edge. For example, phase 5
            // gives 11 pixels. Later columns start at 0 because phase is cleared below.
            int length = Math.min(w - 2 - px, 16 - phase);
            // offset is recomputed for each column because the inner loop zeroes it after the
            // first row piece.
            int offset = (int) ((time / 100L) % 16L);
            for (int py = 0; py < fill; ) {
                // With fill 20 and offset 5, the pieces are 11 rows at offset 5 and then 9 rows at
                // offset 0.
                int height = Math.min(fill - py, 16 - offset);
                tile(pose, x + 1 + px, top + py, length, height, sprite.m_118367_(phase), sprite.m_118367_(phase + length),
                        sprite.m_118393_(offset), sprite.m_118393_(offset + height));
                py += height;
                offset = 0;
            }
            px += length;
            phase = 0;
        }
        // Resets the tint so that later draws are not coloured.
        color(0xFFFFFF, 1.0F);
        RenderSystem.m_69461_();
        // A one-pixel translucent highlight marks the liquid surface.
        m_93172_(pose, x + 1, top, x + w - 1, top + 1, 0x52FFFFFF);
    }

    private static int fillHeight(int amount, int capacity, int h) {
        // Returns 0 when amount or capacity is not positive. Otherwise at least 1, so a trace
        // still shows. amount is clamped to capacity, and the long product avoids int overflow.
        // For example, h = 54, amount 250 and capacity 1000 give 52 * 250 / 1000 = 13.
        return amount <= 0 || capacity <= 0 ? 0 : Math.max(1, (int) ((long) (h - 2) * Math.min(amount, capacity) / capacity));
    }

    private static void drawMedia(PoseStack pose, boolean gas, FluidStack fluid, int color, int amount, int capacity,
            int x, int y, int w, int h, boolean horizontal) {
        MachinePanel.slot(pose, x, y, w, h, gas ? 0xFF252735 : 0xFF555555);
        // With capacity 0, an amount of 0 gives NaN, so nothing is drawn. A positive amount gives
        // infinity, which is clamped to a full gauge.
        double ratio = Math.min(1.0, amount / (double) capacity);
        if (ratio > 0) {
            // Horizontal gauges fill from the left across the full inner height, and vertical ones
            // fill upward across the full inner width. Either way the fill is at least one pixel.
            int width = horizontal ? Math.max(1, (int) ((w - 2) * ratio)) : w - 2;
            int height = horizontal ? h - 2 : Math.max(1, (int) ((h - 2) * ratio));
            // Anchors the fill to the bottom inner row. For a horizontal gauge, height is h - 2,
            // so top is y + 1.
            int top = y + h - height - 1;
            RenderSystem.m_69478_();
            RenderSystem.m_69453_();
            if (gas) {
                // A fixed low-alpha wash of the gas colour lies under the mist layers.
                m_93172_(pose, x + 1, top, x + 1 + width, top + height, 0x50000000 | (color & 0xFFFFFF));
                RenderSystem.m_69478_();
                RenderSystem.m_69453_();
                RenderSystem.m_157456_(0, MIST);
                long time = Util.m_137550_();
                // The first mist layer grows more opaque as the tank fills, from 0.45 toward 0.85.
                // The second layer at 0.24 counts its u offset down, so the two layers drift in
                // opposite horizontal directions.
                color(color, 0.45F + 0.4F * (float) ratio);
                mist(pose, x + 1, top, width, height, (int) ((time / 105L) % 32L), (int) ((time / 173L) % 32L));
                color(color, 0.24F);
                mist(pose, x + 1, top, width, height, 31 - (int) ((time / 158L) % 32L), (int) ((time / 125L) % 32L));
            } else {
                // Uses the fluid's still texture. A null result falls back to the missing-texture
                // sprite.
                ResourceLocation flowing = fluid.getFluid().getAttributes().getStillTexture(fluid);
                Function<ResourceLocation, TextureAtlasSprite> sprites = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_);
                TextureAtlasSprite sprite = sprites.apply(flowing == null ? MissingTextureAtlasSprite.m_118071_() : flowing);
                RenderSystem.m_157456_(0, TextureAtlas.f_118259_);
                color(color, 1.0F);
                // The fill is tiled in 16-pixel pieces. Each piece maps from the sprite's origin
                // out to pieceW or pieceH pixels, so the last partial piece is cropped, not
                // stretched.
                for (int px = 0; px < width; px += 16) {
                    for (int py = 0; py < height; py += 16) {
                        int pieceW = Math.min(16, width - px), pieceH = Math.min(16, height - py);
                        tile(pose, x + 1 + px, top + py, pieceW, pieceH, sprite.m_118409_(), sprite.m_118367_(pieceW),
                                sprite.m_118411_(), sprite.m_118393_(pieceH));
                    }
                }
            }
            color(0xFFFFFF, 1.0F);
            RenderSystem.m_69461_();
        }
        // Horizontal gauges get seven ticks at eighths along the bottom three rows. Vertical
        // gauges get five at sixths on the right four columns. For example, h = 54 gives ticks 9
        // rows apart.
        if (horizontal)
            for (int step = 1; step < 8; step++) {
                int sx = x + step * w / 8;
                m_93172_(pose, sx, y + h - 4, sx + 1, y + h - 1, 0xAAFFFFFF);
            }
        else
            for (int step = 1; step < 6; step++) {
                int sy = y + step * h / 6;
                m_93172_(pose, x + w - 5, sy, x + w - 1, sy + 1, 0xAAFFFFFF);
            }
    }

    /**
     * Emits a single textured quad in the pose's current matrix. The corners go bottom-left,
     * bottom-right, top-right, top-left, and the quad is drawn at once, so each piece is its own
     * draw.
     */
    private static void tile(PoseStack pose, int x, int y, int width, int height, float u0, float u1, float v0, float v1) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        Matrix4f matrix = pose.m_85850_().m_85861_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        buffer.m_85982_(matrix, x, y + height, 0).m_7421_(u0, v1).m_5752_();
        buffer.m_85982_(matrix, x + width, y + height, 0).m_7421_(u1, v1).m_5752_();
        buffer.m_85982_(matrix, x + width, y, 0).m_7421_(u1, v0).m_5752_();
        buffer.m_85982_(matrix, x, y, 0).m_7421_(u0, v0).m_5752_();
        tesselator.m_85914_();
    }

    /**
     * Walks the region in pieces that stop at the 32-pixel texture edge. Only the first column
     * starts at u and each column's first row at v, then both wrap to 0. For example, width 40
     * with u 20 gives 12 pixels at u 20 and then 28 at u 0.
     */
    private static void mist(PoseStack pose, int x, int y, int width, int height, int u, int v) {
        for (int px = 0; px < width; ) {
            int pieceW = Math.min(width - px, 32 - u), sv = v;
            for (int py = 0; py < height; ) {
                int pieceH = Math.min(height - py, 32 - sv);
                m_93133_(pose, x + px, y + py, u, sv, pieceW, pieceH, 32, 32);
                py += pieceH;
                sv = 0;
            }
            px += pieceW;
            u = 0;
        }
    }

    private static void color(int rgb, float alpha) {
        // Unpacks 0xRRGGBB into 0 to 1 floats for the shader tint. Any top byte is ignored, and
        // alpha is passed separately.
        RenderSystem.m_157429_((rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F, (rgb & 255) / 255.0F, alpha);
    }
}
