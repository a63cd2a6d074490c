// Stand-in for the game's vertex formats.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_COLOR_TEX */
    public static final VertexFormat f_85817_ = new VertexFormat();
    /** POSITION_COLOR_NORMAL */
    public static final VertexFormat f_166851_ = new VertexFormat();
}
