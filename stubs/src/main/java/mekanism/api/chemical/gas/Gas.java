// Stand-in for Mekanism's gas: a registered type with a colour.
package mekanism.api.chemical.gas;

import mekanism.api.MekanismAPI;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Gas extends ForgeRegistryEntry<Gas> {
    public static final Gas EMPTY = new Gas(0xFFFFFF);

    private final int color;

    public Gas(int color) { this.color = color; }

    public boolean isEmptyType() { return this == EMPTY; }
    public int getColorRepresentation() { return color; }
    public Component getTextComponent() {
        ResourceLocation id = MekanismAPI.gasRegistry().getKey(this);
        return new TranslatableComponent("gas." + id.m_135827_() + "." + id.m_135815_());
    }

    /** The gas's texture. */
    public net.minecraft.resources.ResourceLocation getIcon() { return new net.minecraft.resources.ResourceLocation("mekanism", "liquid/liquid"); }
    public int getTint() { return color; }
}
