// Stand-in for the game's GUI drawing helpers (1.18.2 SRG names): what is drawn is noted for a run to print.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public abstract class GuiComponent {
    /** fill */
    public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {
        Minecraft.m_91087_().drawn.add(String.format("fill %d,%d-%d,%d #%08X", x1, y1, x2, y2, color));
    }

    /** blit(pose, x, y, u, v, width, height, textureWidth, textureHeight) */
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Minecraft.m_91087_().drawn.add(String.format("blit %d,%d %dx%d", x, y, width, height));
    }

}
