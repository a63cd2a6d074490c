// Stand-in for the game's buffer builder: counts the vertices of one drawing.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.Minecraft;

public class BufferBuilder implements VertexConsumer {
    private int vertices;

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices = 0; }

    @Override public void m_5752_() { vertices++; }

    /** end */
    public void m_85721_() { Minecraft.m_91087_().drawn.add("buffer of " + vertices + " vertices"); }
}
