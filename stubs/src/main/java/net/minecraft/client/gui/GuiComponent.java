// Stand-in for the game's GUI drawing helpers (1.18.2 SRG names): what is drawn is noted, where the pose puts it, for a run to print.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class GuiComponent {
    /** fill */
    public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {
        // Corners are noted as given, while the game's fill swaps reversed corners before drawing.
        float[] from = pose.m_85850_().m_85861_().transform(x1, y1, 0), to = pose.m_85850_().m_85861_().transform(x2, y2, 0);
        Minecraft.m_91087_().drawn.add(String.format("fill %d,%d-%d,%d #%08X", Math.round(from[0]), Math.round(from[1]), Math.round(to[0]), Math.round(to[1]), color));
    }

    /** blit(pose, x, y, u, v, width, height, textureWidth, textureHeight): the bound texture's part is noted. */
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        float[] at = pose.m_85850_().m_85861_().transform(x, y, 0);
        Minecraft.m_91087_().drawn.add(String.format("blit %s at %d,%d %dx%d", RenderSystem.texture, Math.round(at[0]), Math.round(at[1]), width, height));
    }

    /** blit(pose, x, y, u, v, width, height) from a 256 x 256 texture */
    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int width, int height) { m_93133_(pose, x, y, u, v, width, height, 256, 256); }

    /** drawCenteredString */
    public static void m_93215_(PoseStack pose, Font font, Component text, int x, int y, int color) {
        font.m_92889_(pose, text, x - font.m_92852_(text) / 2, y, color);
    }
    public static void m_93208_(PoseStack pose, Font font, String text, int x, int y, int color) {
        font.m_92883_(pose, text, x - font.m_92895_(text) / 2, y, color);
    }

}
