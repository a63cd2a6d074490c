// Stand-in for NeoForge's capability list: the fluid handler of an item.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

public final class Capabilities {
    private Capabilities() {}

    public static final class Fluid {
        private Fluid() {}

        @SuppressWarnings("unchecked")
        public static final ItemCapability<ResourceHandler<FluidResource>, Void> ITEM =
                ItemCapability.create(new ResourceLocation("neoforge", "fluid_handler_item"), (Class<ResourceHandler<FluidResource>>) (Class<?>) ResourceHandler.class, Void.class);
    }
}
