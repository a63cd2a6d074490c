package net.zenlavio.crlib.util;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Exposes an item stack as one tank holding exactly one item's worth of its fluid; it can be
 * drained but never filled, a whole item at a time. An aborted transaction gives the item back.
 */
public class SingleUseFluidHandler extends SnapshotJournal<Integer> implements ResourceHandler<FluidResource> {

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
        if (index != 0 || container.isEmpty()) {
            return 0;
        }

        if (resource.value() != getItem().getFluid()) {
            return 0;
        }

        int perItem = getItem().getAmountPerItem();
        // Asking for less than one item's amount extracts nothing, as the item is used up whole.
        int toExtract = Math.min(amount, perItem);

        if (toExtract <= 0 || toExtract < perItem) {
            return 0;
        }

        // Consume one item from the stack; the transaction journals the count to restore it on abort
        updateSnapshots(transaction);
        container.shrink(1);

        return toExtract;
    }

    @Override
    protected Integer createSnapshot() {
        return container.getCount();
    }

    @Override
    protected void revertToSnapshot(Integer count) {
        container.setCount(count);
    }

    @Override
    protected void onRootCommit() {
        // Once drained to empty, the handler holds ItemStack.EMPTY and reports no fluid.
        if (container.isEmpty()) {
            container = ItemStack.EMPTY;
        }
    }
}
