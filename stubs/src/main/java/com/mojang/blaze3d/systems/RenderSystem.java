// Stand-in for the game's render state: only the bound texture is kept, for what is drawn next.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    /** The texture bound last, which a blit draws from. */
    public static ResourceLocation texture;
    /** The model-view stack, which moves items drawn on a screen. */
    public static final com.mojang.blaze3d.vertex.PoseStack modelView = new com.mojang.blaze3d.vertex.PoseStack();

    private RenderSystem() {}

    /** setShader */
    public static void m_157427_(Supplier<?> shader) {}
    /** setShaderColor */
    public static void m_157429_(float r, float g, float b, float a) {}
    /** setShaderTexture */
    public static void m_157456_(int unit, ResourceLocation texture) { RenderSystem.texture = texture; }
    /** defaultBlendFunc */
    public static void m_69453_() {}
    /** disableBlend */
    public static void m_69461_() {}
    /** The area drawing is cut to, in window pixels (x, y, width, height), or null. */
    public static int[] scissor;

    /** getModelViewStack */
    public static com.mojang.blaze3d.vertex.PoseStack m_157191_() { return modelView; }
    /** applyModelViewMatrix: the stack moves what is drawn next as it stands. */
    public static void m_157182_() {}
    /** disableDepthTest */
    public static void m_69465_() {}
    /** enableScissor */
    public static void m_69488_(int x, int y, int width, int height) { scissor = new int[] { x, y, width, height }; }
    /** disableScissor */
    public static void m_69471_() { scissor = null; }
    /** enableBlend */
    public static void m_69478_() {}
}
