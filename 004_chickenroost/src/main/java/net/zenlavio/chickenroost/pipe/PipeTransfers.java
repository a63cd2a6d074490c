/*
 * Moves one unit at a time for pipes. moveItem transfers a single item from a slot to an item
 * handler, and emptyContainer pours one fluid container from a slot into a fluid handler. Both
 * check the move by simulation first, then extract and insert for real. Whatever could not be
 * placed is handed back through restore, which spills anything the inventory refuses at the source
 * position.
 */
package net.zenlavio.chickenroost.pipe;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.zenlavio.crlib.util.UniversalFluidItem;

/** Item and fluid transfer helpers for pipes. */
final class PipeTransfers {
    private PipeTransfers() {
    }

    /** Moves one item from the slot into the destination. */
    static boolean moveItem(
            IItemHandler source, int slot, ItemStack item, IItemHandler destination,
            ServerLevel level, BlockPos sourcePos) {
        // A missing destination, or a source identical to the destination, is refused before any
        // slot is touched.
        if (destination == null || source == destination) {
            return false;
        }
        ItemStack candidate = source.extractItem(slot, 1, true);
        // Both tests are simulations: the candidate must stack with the caller's item and must fit
        // into destination completely.
        if (!ItemHandlerHelper.canItemStacksStack(item, candidate)
                || !ItemHandlerHelper.insertItemStacked(
                destination, candidate.m_41777_(), true).m_41619_()) {
            return false;
        }
        ItemStack extracted = source.extractItem(slot, 1, false);
        if (extracted.m_41619_()) {
            return false;
        }
        // Only one item was extracted, so any remainder means the real insert took nothing; that
        // item goes back to the source and the call reports false.
        ItemStack remainder = ItemHandlerHelper.insertItemStacked(
                destination, extracted, false);
        if (remainder.m_41619_()) {
            return true;
        }
        restore(source, slot, remainder, level, sourcePos);
        return false;
    }

    /**
     * NOT_FILLED means no fluid was found, BLOCKED means fluid was present but could not be moved
     * now, and EMPTIED means the container was poured out.
     */
    enum EmptyingResult {
        NO_TANK, NOT_FILLED, BLOCKED, EMPTIED
    }

    /** Empties one Forge fluid or Universal-Bucket container into destination. */
    static EmptyingResult emptyContainer(
            IItemHandler source, int slot, ItemStack item, IFluidHandler destination,
            ServerLevel level, BlockPos sourcePos) {
        // The EXECUTE drain below acts on one, which is derived from item with count 1; the slot
        // itself changes only through extractItem further down.
        ItemStack one = item.m_41777_();
        one.m_41764_(1);
        FluidStack fluid;
        ItemStack returned = ItemStack.f_41583_;
        // This type of container reports its fluid and amount directly without being drained, so
        // nothing is returned to the source.
        if (one.m_41720_() instanceof UniversalFluidItem bucket) {
            fluid = new FluidStack(bucket.getFluid(), bucket.getAmountPerItem());
        } else {
            IFluidHandlerItem tank = FluidUtil.getFluidHandler(one).orElse(null);
            if (tank == null) {
                return EmptyingResult.NOT_FILLED;
            }
            // Draining up to Integer.MAX_VALUE takes everything the container holds in one step.
            fluid = tank.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
            if (fluid.isEmpty()) {
                return EmptyingResult.NOT_FILLED;
            }
            // A container that still holds fluid after a full drain can't be emptied in one step.
            if (!tank.drain(1, IFluidHandler.FluidAction.SIMULATE).isEmpty()) {
                return EmptyingResult.BLOCKED;
            }
            // Bucket items hand back no empty container here.
            if (!(item.m_41720_() instanceof BucketItem)
                    && !item.m_150930_(Items.f_42455_)) {
                // For other containers, what gets returned is the container left after the drain.
                returned = tank.getContainer();
            }
        }
        if (fluid.isEmpty()) {
            return EmptyingResult.NOT_FILLED;
        }
        // The destination must accept the whole amount (1000 of 1000 passes, 999 blocks), the slot
        // must yield an item, and the returned container must fit back.
        if (destination.fill(fluid, IFluidHandler.FluidAction.SIMULATE) != fluid.getAmount()
                || source.extractItem(slot, 1, true).m_41619_()
                || !canReturn(source, slot, item, returned)) {
            return EmptyingResult.BLOCKED;
        }
        ItemStack extracted = source.extractItem(slot, 1, false);
        if (extracted.m_41619_()) {
            return EmptyingResult.BLOCKED;
        }

        // The real fill can differ from the simulation, so both cases below are checked.
        int filled = destination.fill(fluid, IFluidHandler.FluidAction.EXECUTE);
        if (filled == 0) {
            restore(source, slot, extracted, level, sourcePos);
            return EmptyingResult.BLOCKED;
        }
        // For example, 600 of 1000 filled: if the destination gives back exactly 600, both
        // simulated and for real, the item is restored as BLOCKED; otherwise the method goes on to
        // EMPTIED.
        if (filled != fluid.getAmount()) {
            // Undo a partial fill and hand the item back when that succeeds.
            var reverse = new FluidStack(fluid, filled);
            if (destination.drain(reverse, IFluidHandler.FluidAction.SIMULATE).getAmount() == filled
                    && destination.drain(reverse, IFluidHandler.FluidAction.EXECUTE).getAmount() == filled) {
                restore(source, slot, extracted, level, sourcePos);
                return EmptyingResult.BLOCKED;
            }
        }
        // Only the returned container goes back; the drained item itself is consumed.
        restore(source, slot, returned, level, sourcePos);
        return EmptyingResult.EMPTIED;
    }

    /**
     * Because && binds tighter than ||, this passes on any of three conditions: an empty
     * remainder; a single-item stack whose emptied slot accepts the remainder; or a remainder that
     * fits by a simulated stacked insert.
     */
    private static boolean canReturn(
            IItemHandler source, int slot, ItemStack original, ItemStack remainder) {
        // The emptied container must fit back into the source inventory.
        return remainder.m_41619_()
                || original.m_41613_() == 1 && source.isItemValid(slot, remainder)
                || ItemHandlerHelper.insertItemStacked(
                source, remainder.m_41777_(), true).m_41619_();
    }

    /**
     * The given slot is tried first, then any slot in the inventory, and whatever still remains is
     * spawned at the block centre (+0.5 on each axis). An empty item does nothing.
     */
    private static void restore(
            IItemHandler inventory, int slot, ItemStack item, ServerLevel level, BlockPos pos) {
        if (item.m_41619_()) {
            return;
        }
        var remainder = ItemHandlerHelper.insertItemStacked(
                inventory, inventory.insertItem(slot, item, false), false);
        if (!remainder.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5, remainder);
        }
    }
}
