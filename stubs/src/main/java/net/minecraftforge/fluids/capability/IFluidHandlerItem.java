// Stand-in for Forge's item fluid handler: the container stack it leaves after a fill or drain.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
