/*
 * Wraps a Forge FluidTank sized from the block and exposes it through the fluid handler
 * capability. Unsided requests get the tank itself, while each side whose mode is not OFF gets a
 * cached SidedFluid that forwards to the tank but refuses fills or drains its mode forbids.
 * Content changes in the tank call syncContents, which runs syncSettings. Item containers in slots
 * are filled or emptied through FluidUtil helpers, and ejection pushes up to 1000 units per call
 * into a neighbouring fluid handler. Side wrappers are dropped on mode change and on capability
 * invalidation.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.zenlavio.chickenroost.block.FluidTankBlock;

public final class FluidTankTile extends ResourceStorageTile {
    private final FluidTank tank;
    private LazyOptional<FluidTank> port;
    private final EnumMap<Direction, LazyOptional<IFluidHandler>> sides = new EnumMap<>(Direction.class);

    public FluidTankTile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FLUID_TANK.get(), pos, state, SideMode.BOTH);
        // The anonymous subclass hooks onContentsChanged so each fill or drain done through the
        // tank triggers syncContents.
        tank = new FluidTank(((FluidTankBlock) state.m_60734_()).capacity()) {
            @Override
            protected void onContentsChanged() {
                syncContents();
            }
        };
        // Not final because reviveCaps rebuilds it after invalidateCaps.
        port = LazyOptional.of(() -> tank);
    }

    public FluidTank tank() {
        return tank;
    }

    @Override
    public int capacity() {
        return tank.getCapacity();
    }

    @Override
    public int amount() {
        return tank.getFluidAmount();
    }

    public void syncContents() {
        syncSettings();
    }

    @Override
    public boolean supportsContainer(ItemStack stack, boolean fillItem) {
        // Any stack with a fluid handler qualifies for both directions; fillItem is not consulted.
        return FluidUtil.getFluidHandler(stack).isPresent();
    }

    @Override
    public boolean hasContents(ItemStack stack) {
        return FluidUtil.getFluidContained(stack).isPresent();
    }

    @Override
    protected void sideChanged(Direction side) {
        LazyOptional<IFluidHandler> previous = sides.remove(side);
        // Dropping the wrapper lets the next getCapability build one for the new mode, or none
        // when the side is OFF.
        if (previous != null) previous.invalidate();
    }

    @Override
    protected void transferContainer(int slot, boolean fillItem) {
        ItemStack stack = containers().getStackInSlot(slot);
        // capacity() is passed as the limit so a single call can move as much as the whole tank
        // holds; the player argument is null and the transfer is executed, not simulated.
        FluidActionResult result = fillItem
                ? FluidUtil.tryFillContainer(stack, tank, capacity(), null, true)
                : FluidUtil.tryEmptyContainer(stack, tank, capacity(), null, true);
        // The slot is replaced only on success, since the filled or emptied container can be a
        // different stack from the original.
        if (result.isSuccess()) containers().setStackInSlot(slot, result.getResult());
    }

    @Override
    protected void eject(Direction side) {
        // The neighbour's handler is looked up on the face pointing back at this tile, then fluid
        // moves from this tank into it.
        FluidUtil.getFluidHandler(f_58857_, f_58858_.m_142300_(side), side.m_122424_())
                .ifPresent(target -> FluidUtil.tryFluidTransfer(target, tank, 1000, true));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY && !m_58901_()) {
            // A null side gets the raw tank with no mode checks; OFF sides fall through to super.
            if (side == null) return port.cast();
            if (mode(side) != SideMode.OFF) return sides.computeIfAbsent(side, face -> LazyOptional.of(() -> new SidedFluid(face))).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        port.invalidate();
        // Cleared after invalidation so later requests create new wrappers rather than reuse
        // invalidated ones.
        sides.values().forEach(LazyOptional::invalidate);
        sides.clear();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        port = LazyOptional.of(() -> tank);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The tank's contents are nested under their own Tank compound.
        tag.m_128365_("Tank", tank.writeToNBT(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        tank.readFromNBT(tag.m_128469_("Tank"));
    }

    /**
     * Read methods always pass through, so a side can report contents even when its mode forbids
     * moving them; only isFluidValid, fill and drain check the mode.
     */
    private final class SidedFluid implements IFluidHandler {
        private final Direction side;

        private SidedFluid(Direction side) {
            this.side = side;
        }

        @Override
        public int getTanks() {
            return tank.getTanks();
        }

        @Override
        public FluidStack getFluidInTank(int index) {
            return tank.getFluidInTank(index);
        }

        @Override
        public int getTankCapacity(int index) {
            return tank.getTankCapacity(index);
        }

        @Override
        public boolean isFluidValid(int index, FluidStack fluid) {
            // The mode is read on every call, so the wrapper follows the side's current setting.
            return mode(side).accepts() && tank.isFluidValid(index, fluid);
        }

        @Override
        public int fill(FluidStack stack, FluidAction action) {
            return mode(side).accepts() ? tank.fill(stack, action) : 0;
        }

        @Override
        public FluidStack drain(FluidStack stack, FluidAction action) {
            return mode(side).extracts() ? tank.drain(stack, action) : FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int amount, FluidAction action) {
            return mode(side).extracts() ? tank.drain(amount, action) : FluidStack.EMPTY;
        }
    }
}
