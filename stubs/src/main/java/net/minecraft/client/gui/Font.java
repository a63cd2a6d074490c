// Stand-in for the game's font (1.18.2 SRG names): six pixels a character, nine a line; drawn text is noted where the pose puts it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /** lineHeight */
    public final int f_92712_ = 9;

    /** width */
    public int m_92895_(String text) { return text.length() * 6; }
    public int m_92852_(Component text) { return m_92895_(text.getString()); }
    /** plainSubstrByWidth */
    public String m_92834_(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / 6))); }

    /** draw */
    public int m_92883_(PoseStack pose, String text, float x, float y, int color) {
        float[] at = pose.m_85850_().m_85861_().transform(x, y, 0);
        Minecraft.m_91087_().drawn.add(String.format("text \"%s\" at %d,%d", text, Math.round(at[0]), Math.round(at[1])));
        return (int) x + m_92895_(text);
    }
    public int m_92889_(PoseStack pose, Component text, float x, float y, int color) { return m_92883_(pose, text.getString(), x, y, color); }
    public int m_92877_(PoseStack pose, FormattedCharSequence text, float x, float y, int color) { return m_92883_(pose, text.text(), x, y, color); }
    public int m_92724_(FormattedCharSequence text) { return m_92895_(text.text()); }

    /** split: the text broken into lines of at most the width, between words where it can. */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            // A word wider than the width stays whole on its own line here, where the game breaks
            // it.
            if (m_92895_(longer) <= width || line.isEmpty()) line = longer;
            else {
                lines.add(new FormattedCharSequence(line));
                line = word;
            }
        }
        lines.add(new FormattedCharSequence(line));
        return lines;
    }
    /** drawShadow */
    public int m_92763_(PoseStack pose, Component text, float x, float y, int color) { return m_92889_(pose, text, x, y, color); }
}
