// Stand-in for the game's texture manager: textures registered by name.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> dynamic = new HashMap<>();

    /** register(name, texture): a dynamic texture gets a fresh id. */
    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        // Numbered by all textures so far; the game counts per name.
        ResourceLocation id = new ResourceLocation("dynamic/" + name + "_" + (dynamic.size() + 1));
        dynamic.put(id, texture);
        return id;
    }

    /** Whether a texture can be drawn: one made in memory, the block atlas, or a file in the client packs or the mods' own assets. */
    public boolean exists(ResourceLocation texture) {
        return dynamic.containsKey(texture) || texture.equals(TextureAtlas.f_118259_) || net.minecraft.client.Minecraft.m_91087_().m_91098_().m_7165_(texture);
    }
}
