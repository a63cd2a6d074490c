// Stand-in for Forge's item-stack fluid container: one tank kept in the stack's tag under "Fluid".
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/**
 * Unlike Forge's class, there are no canFillFluidType or canDrainFluidType hooks, so a subclass
 * can limit which fluids go in or out only by overriding fill and drain.
 */
public class FluidHandlerItemStack implements IFluidHandlerItem, ICapabilityProvider {
    protected ItemStack container;
    protected int capacity;
    private final LazyOptional<IFluidHandlerItem> holder = LazyOptional.of(() -> this);

    public FluidHandlerItemStack(ItemStack container, int capacity) { this.container = container; this.capacity = capacity; }

    @Override public ItemStack getContainer() { return container; }

    public FluidStack getFluid() {
        CompoundTag tag = container.m_41783_();
        return tag == null || !tag.m_128441_("Fluid") ? FluidStack.EMPTY : FluidStack.loadFluidStackFromNBT(tag.m_128469_("Fluid"));
    }

    protected void setFluid(FluidStack fluid) { container.m_41784_().m_128365_("Fluid", fluid.writeToNBT(new CompoundTag())); }
    protected void setContainerToEmpty() { if (container.m_41783_() != null) container.m_41783_().m_128473_("Fluid"); }

    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int tank) { return getFluid(); }
    @Override public int getTankCapacity(int tank) { return capacity; }
    @Override public boolean isFluidValid(int tank, FluidStack stack) { return true; }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.isEmpty()) return 0;
        FluidStack contained = getFluid();
        if (!contained.isEmpty() && !contained.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - contained.getAmount(), resource.getAmount());
        if (filled > 0 && action.execute()) setFluid(new FluidStack(resource, contained.getAmount() + filled));
        return Math.max(0, filled);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !resource.isFluidEqual(getFluid())) return FluidStack.EMPTY;
        return drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack contained = getFluid();
        if (container.m_41613_() != 1 || maxDrain <= 0 || contained.isEmpty()) return FluidStack.EMPTY;
        int drained = Math.min(contained.getAmount(), maxDrain);
        FluidStack out = new FluidStack(contained, drained);
        if (action.execute()) {
            if (drained == contained.getAmount()) setContainerToEmpty();
            else setFluid(new FluidStack(contained, contained.getAmount() - drained));
        }
        return out;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY ? holder.cast() : LazyOptional.empty();
    }
}
