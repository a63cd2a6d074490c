// Stand-in for the game's model manager: models asked for by name; one is loaded only if it was asked for at model loading and its file is in the packs. None is baked.
package net.minecraft.client.resources.model;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.ForgeModelBakery;

public class ModelManager {
    /** A model by its name, and whether it was loaded; the game draws one that was not as the missing model. */
    public record Named(ResourceLocation id, boolean loaded) implements BakedModel {
        @Override public String toString() { return loaded ? id.toString() : id + " (missing)"; }
    }

    /** getModel */
    public BakedModel getModel(ResourceLocation id) {
        ResourceLocation file = new ResourceLocation(id.m_135827_(), "models/" + id.m_135815_() + ".json");
        // A model not loaded keeps its name here; the game hands back the missing model itself.
        return new Named(id, ForgeModelBakery.SPECIAL_MODELS.contains(id) && Minecraft.m_91087_().m_91098_().m_7165_(file));
    }
}
