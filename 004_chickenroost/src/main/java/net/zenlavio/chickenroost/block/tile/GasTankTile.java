/*
 * Keeps gas in a TankRoostTile.Storage built by GasRoostSupport, which does the gas handling
 * itself: capabilities, container transfers, export to neighbours and saving. The tile supplies
 * the capacity, side modes and the sync callback, passing syncSettings so storage changes resync
 * the tile. Unsided requests go to the storage's own capability lookup; sided gas requests on
 * non-OFF faces get a cached wrapper whose permissions are read from the face's mode at call time.
 * Invalidation and revival of the storage follow the tile's capability lifecycle.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.zenlavio.chickenroost.block.GasTankBlock;
import net.zenlavio.chickenroost.integration.GasRoostSupport;

public final class GasTankTile extends ResourceStorageTile {
    private final int capacity;
    private final TankRoostTile.Storage storage;
    /**
     * Held as wildcard optionals because the wrapper type comes from GasRoostSupport.sidedStorage.
     */
    private final EnumMap<Direction, LazyOptional<?>> sides = new EnumMap<>(Direction.class);

    public GasTankTile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GAS_TANK.get(), pos, state, SideMode.BOTH);
        this.capacity = ((GasTankBlock) state.m_60734_()).capacity();
        // syncSettings is handed over as the change callback, so the storage itself drives client
        // syncing.
        this.storage = GasRoostSupport.portableStorage(this::syncSettings, capacity);
    }

    @Override
    public int capacity() {
        return capacity;
    }

    @Override
    public int amount() {
        return storage.amount();
    }

    public int color() {
        return storage.color();
    }

    /**
     * Returns the storage's saved tag, the same form setGas accepts.
     */
    public CompoundTag gas() {
        return storage.save();
    }

    public void setGas(CompoundTag tag) {
        storage.load(tag);
        syncSettings();
    }

    @Override
    public boolean supportsContainer(ItemStack stack, boolean fillItem) {
        return GasRoostSupport.hasContainer(stack);
    }

    @Override
    public boolean hasContents(ItemStack stack) {
        return GasRoostSupport.hasGas(stack);
    }

    @Override
    protected void sideChanged(Direction side) {
        LazyOptional<?> previous = sides.remove(side);
        if (previous != null) previous.invalidate();
    }

    @Override
    protected void transferContainer(int slot, boolean fillItem) {
        ItemStack stack = containers().getStackInSlot(slot);
        // The tile is marked changed only when the helper reports a positive amount moved.
        if (GasRoostSupport.transferContainer(storage, stack, fillItem, capacity) > 0) m_6596_();
    }

    @Override
    protected void eject(Direction side) {
        BlockEntity neighbor = f_58857_.m_7702_(f_58858_.m_142300_(side));
        if (neighbor != null) storage.exportTo(neighbor, side.m_122424_());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Once m_58901_() is true every request goes to super, so no gas handler is handed out.
        if (m_58901_()) return super.getCapability(cap, side);
        if (side == null) {
            LazyOptional<T> gas = storage.capability(cap);
            // If the storage offers nothing for this capability, the request falls through to
            // super.
            if (gas.isPresent()) return gas;
        } else if (GasRoostSupport.isGasCapability(cap) && mode(side) != SideMode.OFF) {
            // The suppliers read mode(face) on each use, so the cached wrapper follows later mode
            // changes until sideChanged drops it.
            return sides.computeIfAbsent(side, face -> GasRoostSupport.sidedStorage(
                    storage, () -> mode(face).accepts(), () -> mode(face).extracts())).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        storage.invalidate();
        sides.values().forEach(LazyOptional::invalidate);
        sides.clear();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        storage.revive();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The storage's tag is nested under Gas and read back from the same key on load.
        tag.m_128365_("Gas", storage.save());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        storage.load(tag.m_128469_("Gas"));
    }
}
