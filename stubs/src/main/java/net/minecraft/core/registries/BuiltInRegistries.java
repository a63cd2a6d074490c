// Stand-in for the game's built-in registries (newer API, as crlib calls it): the same stores Forge's registries hold.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    public static final Registry<Fluid> FLUID = (Registry<Fluid>) ForgeRegistries.FLUIDS;
}
