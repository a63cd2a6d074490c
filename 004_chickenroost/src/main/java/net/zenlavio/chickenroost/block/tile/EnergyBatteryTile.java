/*
 * Holds an integer energy amount, capped by the block's capacity, and exposes it through Forge's
 * energy capability. One internal Port with no side backs the unsided capability, item-slot
 * transfers and ejection. Each side whose mode is not OFF gets its own cached Port whose receive
 * and extract rights follow that side's SideMode. Side ports are invalidated and dropped when a
 * side's mode changes or capabilities are invalidated, and are rebuilt on the next request. Every
 * single receive or extract is capped at the block's rate.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.zenlavio.chickenroost.block.EnergyBatteryBlock;
import net.zenlavio.chickenroost.item.base.EnergyBatteryItem;
import net.zenlavio.chickenroost.util.EnergyTransfer;

public final class EnergyBatteryTile extends ResourceStorageTile {
    private final int capacity;
    private final int rate;
    /**
     * A null side makes canReceive and canExtract always true, so container transfers and ejection
     * run no matter how the faces are configured.
     */
    private final Port internal = new Port(null);
    /**
     * Lazily filled per face by getCapability and emptied by sideChanged and invalidateCaps.
     */
    private final EnumMap<Direction, LazyOptional<IEnergyStorage>> ports = new EnumMap<>(Direction.class);
    /**
     * Not final because reviveCaps must replace it after invalidateCaps has invalidated it.
     */
    private LazyOptional<IEnergyStorage> unsided = LazyOptional.of(() -> internal);
    private int stored;

    public EnergyBatteryTile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENERGY_BATTERY.get(), pos, state, SideMode.INPUT);
        // The cast requires this tile's state to belong to an EnergyBatteryBlock; capacity and
        // rate are read once and fixed for the tile's life.
        EnergyBatteryBlock battery = (EnergyBatteryBlock) state.m_60734_();
        this.capacity = battery.capacity();
        this.rate = battery.rate();
    }

    @Override
    public int amount() {
        return stored;
    }

    @Override
    public int capacity() {
        return capacity;
    }

    public void restoreFromItem(ItemStack stack) {
        // Clamps the item's energy to this battery's capacity, e.g. an item holding 15000 placed
        // as a 10000 battery starts at 10000.
        stored = Math.min(capacity, EnergyBatteryItem.stored(stack));
        // Side modes are restored only when the item tag holds an int named StorageSides;
        // otherwise the current modes stay.
        if (stack.m_41782_() && stack.m_41783_().m_128425_("StorageSides", Tag.TAG_INT)) restoreSides(stack.m_41783_().m_128451_("StorageSides"));
        syncSettings();
    }

    @Override
    public boolean supportsContainer(ItemStack stack, boolean fillItem) {
        IEnergyStorage energy = stack.getCapability(CapabilityEnergy.ENERGY).orElse(null);
        // fillItem true means the battery pushes into the item, so the item must be able to
        // receive; otherwise it must be able to give energy.
        return energy != null && (fillItem ? energy.canReceive() : energy.canExtract());
    }

    @Override
    public boolean hasContents(ItemStack stack) {
        return stack.getCapability(CapabilityEnergy.ENERGY).map(energy -> energy.getEnergyStored() > 0).orElse(false);
    }

    @Override
    protected void sideChanged(Direction side) {
        // Invalidating the old optional makes holders drop a port built for the old mode; the next
        // request creates one for the new mode, or none if it is OFF.
        LazyOptional<IEnergyStorage> previous = ports.remove(side);
        if (previous != null) previous.invalidate();
    }

    @Override
    protected void transferContainer(int slot, boolean fillItem) {
        ItemStack stack = containers().getStackInSlot(slot);
        IEnergyStorage port = stack.getCapability(CapabilityEnergy.ENERGY).orElse(null);
        // fillItem true moves from the battery into the item, otherwise the reverse; either way at
        // most rate per call.
        if (port != null && (fillItem
                ? EnergyTransfer.move(internal, port, rate) : EnergyTransfer.move(port, internal, rate)) > 0) m_6596_();
    }

    @Override
    protected void eject(Direction side) {
        BlockEntity neighbor = f_58857_.m_7702_(f_58858_.m_142300_(side));
        if (neighbor == null) return;
        // The neighbour is asked for its capability on the face that points back at this block.
        IEnergyStorage target = neighbor.getCapability(CapabilityEnergy.ENERGY, side.m_122424_()).orElse(null);
        if (target != null) EnergyTransfer.move(internal, target, rate);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // A null side gets the unrestricted internal port; OFF sides fall through to super and so
        // expose no energy.
        if (cap == CapabilityEnergy.ENERGY && !m_58901_()) {
            if (side == null) return unsided.cast();
            if (mode(side) != SideMode.OFF) return ports.computeIfAbsent(side, face -> LazyOptional.of(() -> new Port(face))).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        unsided.invalidate();
        // Clearing after invalidating ensures later requests build fresh optionals instead of
        // returning dead ones.
        ports.values().forEach(LazyOptional::invalidate);
        ports.clear();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        unsided = LazyOptional.of(() -> internal);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("StoredEnergy", stored);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Clamps to 0..capacity so a saved value larger than this block's capacity, or negative,
        // cannot be loaded as is.
        stored = Math.max(0, Math.min(capacity, tag.m_128451_("StoredEnergy")));
    }

    private final class Port implements IEnergyStorage {
        private final Direction side;

        private Port(Direction side) {
            this.side = side;
        }

        @Override
        public int receiveEnergy(int amount, boolean simulate) {
            if (!canReceive() || amount <= 0) return 0;
            // Takes the smallest of the request, the rate and the free space, e.g. capacity 10000,
            // stored 9500, rate 1000, request 2000 gives 500.
            int accepted = Math.min(amount, Math.min(rate, capacity - stored));
            // A simulated call returns the same figure without changing stored.
            if (!simulate && accepted > 0) {
                stored += accepted;
                m_6596_();
            }
            return accepted;
        }

        @Override
        public int extractEnergy(int amount, boolean simulate) {
            if (!canExtract() || amount <= 0) return 0;
            // Limited by request, rate and what is stored, e.g. stored 300, rate 1000, request 500
            // gives 300.
            int extracted = Math.min(amount, Math.min(rate, stored));
            if (!simulate && extracted > 0) {
                stored -= extracted;
                m_6596_();
            }
            return extracted;
        }

        @Override
        public int getEnergyStored() {
            return stored;
        }

        @Override
        public int getMaxEnergyStored() {
            return capacity;
        }

        @Override
        public boolean canExtract() {
            return side == null || mode(side).extracts();
        }

        @Override
        public boolean canReceive() {
            return side == null || mode(side).accepts();
        }
    }
}
