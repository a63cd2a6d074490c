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
    /** enableBlend */
    public static void m_69478_() {}
}
