// Stand-in for the game's font (1.18.2 SRG names): six pixels a character, nine a line; drawn text is noted.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Font {

    /** width */
    public int m_92895_(String text) { return text.length() * 6; }
    public int m_92852_(Component text) { return m_92895_(text.getString()); }
    /** plainSubstrByWidth */
    public String m_92834_(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / 6))); }

    /** draw */
    public int m_92883_(PoseStack pose, String text, float x, float y, int color) {
        Minecraft.m_91087_().drawn.add(String.format("text \"%s\" at %d,%d", text, (int) x, (int) y));
        return (int) x + m_92895_(text);
    }
    public int m_92889_(PoseStack pose, Component text, float x, float y, int color) { return m_92883_(pose, text.getString(), x, y, color); }
    /** drawShadow */
    public int m_92763_(PoseStack pose, Component text, float x, float y, int color) { return m_92889_(pose, text, x, y, color); }
}
