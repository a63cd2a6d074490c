// Stand-in for Forge's container wrapper: a vanilla container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Unlike Forge's class, no getInv() accessor exposes the wrapped container.
 */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container container;

    public InvWrapper(Container container) { this.container = container; }

    @Override public int getSlots() { return container.m_6643_(); }
    @Override public ItemStack getStackInSlot(int slot) { return container.m_8020_(slot); }
    @Override public void setStackInSlot(int slot, ItemStack stack) { container.m_6836_(slot, stack); container.m_6596_(); }
    @Override public int getSlotLimit(int slot) { return container.m_6893_(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return container.m_7013_(slot, stack); }

    /** The same stacking rules as a stack handler, over one of the container's slots. */
    private ItemStackHandler view(int slot) {
        InvWrapper self = this;
        return new ItemStackHandler(1) {
            { stacks.set(0, self.getStackInSlot(slot)); }
            @Override public int getSlotLimit(int only) { return self.getSlotLimit(slot); }
            @Override public boolean isItemValid(int only, ItemStack stack) { return self.isItemValid(slot, stack); }
            @Override protected void onContentsChanged(int only) { self.setStackInSlot(slot, stacks.get(0)); }
        };
    }

    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return view(slot).insertItem(0, stack, simulate); }
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return view(slot).extractItem(0, amount, simulate); }
}
