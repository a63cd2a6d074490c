// Stand-in for the game's model manager: models asked for by name; none is baked.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    /** getModel */
    public BakedModel getModel(ResourceLocation id) { return new BakedModel() { @Override public String toString() { return id.toString(); } }; }
}
