// Stand-in for Forge's model bakery (1.18.2): the extra models mods ask to be loaded.
package net.minecraftforge.client.model;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeModelBakery {
    public static final Set<ResourceLocation> SPECIAL_MODELS = new LinkedHashSet<>();

    public static void addSpecialModel(ResourceLocation id) { SPECIAL_MODELS.add(id); }
}
