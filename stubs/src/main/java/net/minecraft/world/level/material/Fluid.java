// Stand-in for the game's fluid.
package net.minecraft.world.level.material;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Fluid extends ForgeRegistryEntry<Fluid> {
    @Override public String toString() { return String.valueOf(getRegistryName()); }

    /** Forge: the fluid's attributes (colour and texture). */
    public net.minecraftforge.fluids.FluidAttributes getAttributes() { return new net.minecraftforge.fluids.FluidAttributes(this); }
}
