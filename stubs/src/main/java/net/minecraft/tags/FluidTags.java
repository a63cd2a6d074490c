// Stand-in for the game's fluid tags: water.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    private FluidTags() {}

    /**
     * Water only; the game also has lava.
     */
    public static final TagKey<Fluid> f_13131_ = TagKey.m_203882_(Registry.FLUID_REGISTRY, new ResourceLocation("water"));
}
