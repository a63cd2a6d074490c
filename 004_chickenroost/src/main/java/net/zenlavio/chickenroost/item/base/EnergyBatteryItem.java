/*
 * Keeps an energy amount in the stack's NBT and exposes it as a Forge energy capability, capped by
 * the block's capacity and limited per call by its rate. stored and store are the only readers and
 * writers of that NBT. The capability, the bar and the tooltip all read through stored and clamp
 * the result to capacity. When the item is placed on the server, the new EnergyBatteryTile
 * restores its contents from the stack.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.zenlavio.chickenroost.block.EnergyBatteryBlock;
import net.zenlavio.chickenroost.block.tile.EnergyBatteryTile;

public final class EnergyBatteryItem extends BlockItem {
    /**
     * If the key is absent, stored reads the battery as holding 0.
     */
    private static final String STORED = "StoredEnergy";

    private final int capacity;
    private final int rate;

    public EnergyBatteryItem(EnergyBatteryBlock block, Item.Properties properties) {
        super(block, properties.m_41487_(1));
        // Capacity and rate are copied from the block once and shared by every stack of this item.
        this.capacity = block.capacity();
        this.rate = block.rate();
    }

    /**
     * Returns 0 when m_41782_ is false, and clamps any negative value read to 0.
     */
    public static int stored(ItemStack stack) {
        return stack.m_41782_() ? Math.max(0, stack.m_41783_().m_128451_(STORED)) : 0;
    }

    /**
     * Zero or negative amounts remove the key rather than write it, so an empty battery carries no
     * entry and reads back as 0.
     */
    public static void store(ItemStack stack, int energy) {
        if (energy > 0) stack.m_41784_().m_128405_(STORED, energy);
        else stack.m_41749_(STORED);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return new ICapabilityProvider() {
            private final LazyOptional<IEnergyStorage> storage = LazyOptional.of(() -> new IEnergyStorage() {
                @Override
                public int receiveEnergy(int maxReceive, boolean simulate) {
                    // Accepts the smallest of the request, the rate and the free space, never
                    // below 0. For example, with capacity 10000, rate 500 and 9800 stored, a
                    // request of 1000 accepts min(1000, min(500, 200)) = 200.
                    int accepted = Math.max(0, Math.min(maxReceive, Math.min(rate,
                            capacity - getEnergyStored())));
                    // Only real transfers write NBT; a simulation just reports the amount.
                    if (!simulate && accepted > 0) store(stack, getEnergyStored() + accepted);
                    return accepted;
                }

                @Override
                public int extractEnergy(int maxExtract, boolean simulate) {
                    // The same limits apply on the way out. For example, with 300 stored, rate 500
                    // and a request of 1000, the result is min(1000, min(500, 300)) = 300.
                    int extracted = Math.max(0, Math.min(maxExtract, Math.min(rate, getEnergyStored())));
                    if (!simulate && extracted > 0) store(stack, getEnergyStored() - extracted);
                    return extracted;
                }

                @Override
                public int getEnergyStored() {
                    // Clamped so that a stack holding more than capacity reports only capacity.
                    return Math.min(capacity, stored(stack));
                }

                @Override
                public int getMaxEnergyStored() { return capacity; }

                @Override
                public boolean canExtract() { return true; }

                @Override
                public boolean canReceive() { return true; }
            });

            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                // Only the energy capability is exposed, whatever the side, and the same lazy
                // storage is returned on each call.
                return capability == CapabilityEnergy.ENERGY ? storage.cast() : LazyOptional.empty();
            }
        };
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        // super places the block first. Then, on the server, the tile is filled from the stack,
        // and true is returned whenever an EnergyBatteryTile sits at pos, even if super returned
        // false.
        boolean placed = super.m_7274_(pos, level, player, stack, state);
        if (!level.f_46443_ && level.m_7702_(pos) instanceof EnergyBatteryTile battery) {
            battery.restoreFromItem(stack);
            return true;
        }
        return placed;
    }

    @Override
    public boolean m_142522_(ItemStack stack) { return stored(stack) > 0; }

    @Override
    public int m_142158_(ItemStack stack) {
        // Rounds stored energy onto a 0 to 13 scale but never below 1. For example, 2500 of 10000
        // gives round(3.25) = 3, and 100 of 10000 gives round(0.13) = 0, raised to 1.
        return Math.max(1, Math.round(13f * Math.min(capacity, stored(stack)) / capacity));
    }

    @Override
    public int m_142159_(ItemStack stack) { return 0x61D795; }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shows stored energy, clamped to capacity, over capacity.
        tooltip.add(new TranslatableComponent("roost.storage.energy", Math.min(capacity, stored(stack)), capacity));
    }
}
