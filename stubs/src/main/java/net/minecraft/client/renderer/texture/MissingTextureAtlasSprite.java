// Stand-in for the game's missing-texture sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class MissingTextureAtlasSprite {
    public static ResourceLocation m_118071_() { return new ResourceLocation("missingno"); }
}
