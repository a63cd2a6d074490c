package net.zenlavio.crlib.util;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Exposes an item stack as one tank holding exactly one item's worth of its fluid; it can be
 * drained but never filled.
 */
public class SingleUseFluidHandler implements ResourceHandler<FluidResource> {

    private ItemStack container;

    public SingleUseFluidHandler(ItemStack stack) {
        this.container = stack;
    }

    /**
     * Assumes the stack's item is a UniversalFluidItem; any other item throws ClassCastException.
     */
    private UniversalFluidItem getItem() {
        return (UniversalFluidItem) container.getItem();
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public FluidResource getResource(int index) {
        if (index != 0 || container.isEmpty()) {
            return FluidResource.EMPTY;
        }
        return FluidResource.of(getItem().getFluid());
    }

    @Override
    public long getAmountAsLong(int index) {
        if (index != 0 || container.isEmpty()) {
            return 0;
        }
        return getItem().getAmountPerItem();
    }

    @Override
    public long getCapacityAsLong(int index, FluidResource resource) {
        if (index != 0) {
            return 0;
        }
        // Capacity is only reported for the item's own fluid, compared by identity.
        return (resource.value() == getItem().getFluid())
                ? getItem().getAmountPerItem()
                : 0;
    }

    @Override
    public boolean isValid(int index, FluidResource resource) {
        return index == 0 && resource.value() == getItem().getFluid();
    }

    @Override
    public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
        return 0; // single-use: no insertion
    }

    @Override
    public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
        // Extraction is not rolled back with the transaction: the stack shrinks immediately even
        // if the transaction is later aborted.
        if (index != 0 || container.isEmpty()) {
            return 0;
        }

        if (resource.value() != getItem().getFluid()) {
            return 0;
        }

        int perItem = getItem().getAmountPerItem();
        // Asking for less than one item's amount still consumes a whole item; e.g. requesting 250
        // of a 1000 item returns 250 but uses up the item.
        int toExtract = Math.min(amount, perItem);

        if (toExtract <= 0) {
            return 0;
        }

        // Consume one item from the stack
        container.shrink(1);
        // Once drained to empty, the handler holds ItemStack.EMPTY and reports no fluid.
        if (container.isEmpty()) {
            container = ItemStack.EMPTY;
        }

        return toExtract;
    }
}
