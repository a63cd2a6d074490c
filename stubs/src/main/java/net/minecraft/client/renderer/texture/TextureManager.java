// Stand-in for the game's texture manager: textures registered by name.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> dynamic = new HashMap<>();

    /** register(name, texture): a dynamic texture gets a fresh id. */
    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        ResourceLocation id = new ResourceLocation("dynamic/" + name + "_" + (dynamic.size() + 1));
        dynamic.put(id, texture);
        return id;
    }
}
