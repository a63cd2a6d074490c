// Stand-in for the game's atlas sprite: its name and the whole 0..1 texture range.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) { this.name = name; }

    /**
     * The whole 0..1 range here, not the sprite's place on the atlas as in the game.
     */
    public float m_118409_() { return 0; }
    public float m_118410_() { return 1; }
    public float m_118411_() { return 0; }
    public float m_118412_() { return 1; }
    /** getU(0..16) */
    public float m_118367_(double u) { return (float) (u / 16.0); }
    /** getV(0..16) */
    public float m_118393_(double v) { return (float) (v / 16.0); }
}
