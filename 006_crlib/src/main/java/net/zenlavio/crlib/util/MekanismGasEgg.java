package net.zenlavio.crlib.util;

import mekanism.api.Action;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

/**
 * The gas twin of UniversalFluidItem, in the game's Forge form: each item holds amount of one
 * Mekanism gas, which can be drained once, using the item up.
 */
public class MekanismGasEgg extends Item {

    public static final Capability<IGasHandler> GAS_HANDLER = Capabilities.GAS_HANDLER_CAPABILITY;

    private final ResourceLocation gas;
    private final int amount;

    public MekanismGasEgg(Item.Properties properties, ResourceLocation gas, int amount) {
        super(properties);
        this.gas = gas;
        this.amount = amount;
    }

    /**
     * One item's gas; an unregistered gas gives EMPTY. The gas is looked up on use, so gases
     * registered after the item still resolve.
     */
    public GasStack contents() {
        Gas type = MekanismAPI.gasRegistry().getValue(gas);
        return type == null ? GasStack.EMPTY : new GasStack(type, amount);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return new SingleUseGasHandler(stack);
    }

    /**
     * One tank holding one item's gas: it can be drained but never filled, and a drain of any
     * amount uses one item.
     */
    private static class SingleUseGasHandler implements IGasHandler, ICapabilityProvider {
        private final ItemStack container;
        /**
         * The optional is built once per handler, so every query on this stack returns this same
         * handler.
         */
        private final LazyOptional<IGasHandler> holder = LazyOptional.of(() -> this);

        SingleUseGasHandler(ItemStack container) {
            this.container = container;
        }

        private GasStack stored() {
            // This reports one item's gas whatever the stack's count, and EMPTY once the stack is
            // used up. The cast holds because only MekanismGasEgg can create this private handler.
            return container.m_41619_() ? GasStack.EMPTY : ((MekanismGasEgg) container.m_41720_()).contents();
        }

        @Override public int getTanks() { return 1; }
        @Override public GasStack getChemicalInTank(int tank) { return tank == 0 ? stored() : GasStack.EMPTY; }
        @Override public void setChemicalInTank(int tank, GasStack stack) { }
        /**
         * Capacity follows the contents, so it is 0 for an empty stack or an unregistered gas.
         */
        @Override public long getTankCapacity(int tank) { return tank == 0 ? stored().getAmount() : 0; }
        @Override public boolean isValid(int tank, GasStack stack) { return tank == 0 && stack.isTypeEqual(stored()); }
        /**
         * Returning the whole stack means nothing was accepted.
         */
        @Override public GasStack insertChemical(int tank, GasStack stack, Action action) { return stack; }

        @Override
        public GasStack extractChemical(int tank, long amount, Action action) {
            GasStack stored = stored();
            if (tank != 0 || amount <= 0 || stored.isEmpty()) return GasStack.EMPTY;
            // A partial drain still costs a whole item. With 1000 per item, a drain of 250 returns
            // 250 and the other 750 go with the item.
            GasStack taken = new GasStack(stored, Math.min(amount, stored.getAmount()));
            // A simulated drain reports the same gas but leaves the stack unchanged.
            if (action.execute()) container.m_41774_(1);
            return taken;
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Only the gas capability is offered, and the side is ignored.
            return cap == GAS_HANDLER ? holder.cast() : LazyOptional.empty();
        }
    }
}
