// Stand-in for the game's tesselator: one shared buffer.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }
    /** end: the buffer is drawn. */
    public void m_85914_() { builder.m_85721_(); }
}
