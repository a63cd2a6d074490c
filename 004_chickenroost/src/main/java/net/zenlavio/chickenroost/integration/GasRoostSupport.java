/*
 * Connects the roost's tanks and items to Mekanism's gas handler capability, which is keyed by
 * MekanismGasEgg.GAS_HANDLER. Static helpers find handlers on block entities and item stacks and
 * move gas between them through move, which simulates both sides before it executes. GasStorage is
 * the single-tank store behind TankRoostTile.Storage. It reads and writes its stack only through
 * contents() and store(), so itemStorage can keep the gas in an item's NBT instead. Block storages
 * refuse IGasHandler insertion, while portable ones accept it.
 */
package net.zenlavio.chickenroost.integration;

import java.util.function.BooleanSupplier;

import mekanism.api.Action;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.registries.MekanismDamageSource;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;
import net.zenlavio.chickenroost.entity.ConfiguredChicken;
import net.zenlavio.chickenroost.item.base.GasTankItem;
import net.zenlavio.chickenroost.util.ModTabs;
import net.zenlavio.crlib.util.MekanismGasEgg;

/** Thin isolation point for Mekanism's native gas API. */
public final class GasRoostSupport {
    private GasRoostSupport() {}

    public static boolean hasGasPort(BlockEntity tile, Direction side) { return tile != null && tile.getCapability(MekanismGasEgg.GAS_HANDLER, side).isPresent(); }
    /**
     * Moves up to maximum gas from the handler on sourceFace to the handler on destinationFace and
     * returns the amount moved. It returns 0 if either position fails the m_46805_ check, a tile
     * or handler is absent, or both faces resolve to one handler, which would let a block feed
     * itself.
     */
    public static int transferGas(ServerLevel level, BlockPos from, Direction sourceFace, BlockPos to, Direction destinationFace, int maximum) {
        if (!level.m_46805_(from) || !level.m_46805_(to)) return 0;
        BlockEntity sourceTile = level.m_7702_(from), targetTile = level.m_7702_(to);
        if (sourceTile == null || targetTile == null) return 0;
        IGasHandler source = sourceTile.getCapability(MekanismGasEgg.GAS_HANDLER, sourceFace).orElse(null), target = targetTile.getCapability(MekanismGasEgg.GAS_HANDLER, destinationFace).orElse(null);
        if (source == null || target == null || source == target) return 0;
        return move(source, target, maximum, true);
    }
    public static boolean radiationCapability(Capability<?> cap) { return cap == Capabilities.RADIATION_ENTITY_CAPABILITY; }
    /**
     * Cancels Mekanism radiation damage only for a ConfiguredChicken whose definition exists and
     * is a gas chicken.
     */
    public static void cancelRadiationDamage(LivingAttackEvent event) { if (event.getSource() == MekanismDamageSource.RADIATION && event.getEntityLiving() instanceof ConfiguredChicken chicken && chicken.definition() != null && chicken.definition().isGas()) event.setCanceled(true); }
    public static Component tankTooltip(CompoundTag data) {
        GasStack gas = GasStack.readFromNBT(data);
        // Returns null rather than an empty line when the tag holds no gas, so callers must
        // null-check it.
        return gas.isEmpty() ? null : new TranslatableComponent("roost.utility.stored_gas", gas.getTextComponent(), gas.getAmount());
    }
    public static Item egg(ResourceLocation gas, int amount) { return new MekanismGasEgg(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST).m_41487_(16), gas, amount); }
    /**
     * An id with no registered gas falls back to a fixed grey instead of failing.
     */
    public static int color(ResourceLocation gas) { Gas type = MekanismAPI.gasRegistry().getValue(gas); return type == null ? 0x777C88 : type.getColorRepresentation(); }
    public static boolean registeredGas(ResourceLocation id) { Gas gas = MekanismAPI.gasRegistry().getValue(id); return gas != null && !gas.isEmptyType(); }
    /**
     * Block tanks are not fillable, so insertion and direct setting through IGasHandler are
     * rejected and only accepts adds gas.
     */
    public static TankRoostTile.Storage storage(Runnable changed) { return new GasStorage(changed, TankRoostTile.CAPACITY, false); }
    public static TankRoostTile.Storage portableStorage(Runnable changed, int capacity) { return new GasStorage(changed, capacity, true); }
    public static boolean isGasCapability(Capability<?> capability) { return capability == MekanismGasEgg.GAS_HANDLER; }
    public static boolean hasContainer(ItemStack stack) { return stack.getCapability(MekanismGasEgg.GAS_HANDLER).isPresent(); }
    /**
     * Probes with a simulated one-unit extraction, so a handler that refuses extraction reads as
     * empty.
     */
    public static boolean hasGas(ItemStack stack) { return stack.getCapability(MekanismGasEgg.GAS_HANDLER).map(storage -> !storage.extractChemical(1L, Action.SIMULATE).isEmpty()).orElse(false); }
    /**
     * When fillItem is true the storage drains into the item; when false the item drains into the
     * storage. The second direction only works for a fillable storage, because insertChemical
     * rejects the gas otherwise.
     */
    public static int transferContainer(TankRoostTile.Storage storage, ItemStack stack, boolean fillItem, int limit) {
        IGasHandler container = stack.getCapability(MekanismGasEgg.GAS_HANDLER).orElse(null);
        if (container == null) return 0;
        GasStorage gas = (GasStorage) storage;
        return fillItem ? move(gas, container, limit, true) : move(container, gas, limit, true);
    }
    /**
     * Reads the receive and extract gates on every call, so a side's mode can change without
     * rebuilding the optional. A blocked insert returns the whole stack and a blocked extract
     * returns empty. Direct setting needs both gates open, and inserts still pass the delegate's
     * fillable check.
     */
    public static LazyOptional<?> sidedStorage(TankRoostTile.Storage storage, BooleanSupplier receive, BooleanSupplier extract) {
        GasStorage delegate = (GasStorage) storage;
        return LazyOptional.of(() -> new IGasHandler() {
            @Override public int getTanks() { return delegate.getTanks(); }
            @Override public GasStack getChemicalInTank(int tank) { return delegate.getChemicalInTank(tank); }
            @Override public void setChemicalInTank(int tank, GasStack gas) { if (receive.getAsBoolean() && extract.getAsBoolean()) delegate.setChemicalInTank(tank, gas); }
            @Override public long getTankCapacity(int tank) { return delegate.getTankCapacity(tank); }
            @Override public boolean isValid(int tank, GasStack gas) { return receive.getAsBoolean() && delegate.isValid(tank, gas); }
            @Override public GasStack insertChemical(int tank, GasStack gas, Action action) { return receive.getAsBoolean() ? delegate.insertChemical(tank, gas, action) : gas; }
            @Override public GasStack extractChemical(int tank, long amount, Action action) { return extract.getAsBoolean() ? delegate.extractChemical(tank, amount, action) : GasStack.EMPTY; }
        });
    }
    public static int tankAmount(net.minecraft.nbt.CompoundTag gas) { return (int) GasStack.readFromNBT(gas).getAmount(); }
    /**
     * Keeps only the low 24 bits, so 0xFF3366CC becomes 0x3366CC.
     */
    public static int tankColor(net.minecraft.nbt.CompoundTag gas) { return GasStack.readFromNBT(gas).getChemicalColorRepresentation() & 0xFFFFFF; }
    public static net.minecraft.network.chat.Component tankName(net.minecraft.nbt.CompoundTag gas) { GasStack stack = GasStack.readFromNBT(gas); return stack.isEmpty() ? new TranslatableComponent("roost_chicken.tank.empty") : stack.getTextComponent(); }
    /**
     * Acts only on a stack whose m_41613_ is 1. It tries held-to-block first and tries
     * block-to-held only if that moved nothing. With execute false, both directions are only
     * simulated, which tells the caller whether a click would do anything.
     */
    public static boolean interactWithGas(BlockEntity tile, Direction face, ItemStack item, boolean execute) {
        if (tile == null || item.m_41613_() != 1) return false;
        IGasHandler block = tile.getCapability(MekanismGasEgg.GAS_HANDLER, face).orElse(null), held = item.getCapability(MekanismGasEgg.GAS_HANDLER).orElse(null);
        if (block == null || held == null) return false;
        return move(held, block, Integer.MAX_VALUE, execute) > 0 || move(block, held, Integer.MAX_VALUE, execute) > 0;
    }
    /**
     * Settles the amount before changing anything: it simulates the extraction, simulates the
     * insertion, inserts for real, then extracts only what the target actually took. Example: the
     * source holds 500, the limit is 1000 and the target has room for 300. Offered is 500, the
     * simulated remainder is 200 and accepted is 300. The real insert leaves 0, so 300 is
     * extracted and returned.
     */
    private static int move(IGasHandler from, IGasHandler to, int limit, boolean execute) {
        if (from == to) return 0;
        GasStack offered = from.extractChemical(limit, Action.SIMULATE);
        if (offered.isEmpty()) return 0;
        long accepted = offered.getAmount() - to.insertChemical(offered.copy(), Action.SIMULATE).getAmount();
        if (accepted == 0L || !execute) return (int) accepted;
        long moved = accepted - to.insertChemical(new GasStack(offered, accepted), Action.EXECUTE).getAmount();
        if (moved > 0) from.extractChemical(new GasStack(offered, moved), Action.EXECUTE);
        return (int) moved;
    }
    /**
     * Both hooks go to the stack's NBT through GasTankItem on every access, so changes land on the
     * stack itself. Any other capability type gets an empty optional.
     */
    public static ICapabilityProvider itemStorage(ItemStack stack, int capacity) { return new ICapabilityProvider() {
        private final LazyOptional<IGasHandler> cap = LazyOptional.of(() -> new GasStorage(() -> {}, capacity, true) {
            @Override protected GasStack contents() { return GasStack.readFromNBT(GasTankItem.gas(stack)); }
            @Override protected void store(GasStack contents) { GasTankItem.store(stack, contents.write(new net.minecraft.nbt.CompoundTag())); }
        });
        @Override public <T> LazyOptional<T> getCapability(Capability<T> type, Direction side) { return type == MekanismGasEgg.GAS_HANDLER ? cap.cast() : LazyOptional.empty(); }
    }; }
    /**
     * Scales the egg's contents by the stack count. For example, 250 per egg in a stack of 4 gives
     * 1000; other items give EMPTY.
     */
    public static GasStack gasProduct(ItemStack stack) { return stack.m_41720_() instanceof MekanismGasEgg egg ? (egg.contents().isEmpty() ? GasStack.EMPTY : new GasStack(egg.contents(), egg.contents().getAmount() * stack.m_41613_())) : GasStack.EMPTY; }

    private static class GasStorage implements TankRoostTile.Storage, IGasHandler {
        private final Runnable changed;
        private GasStack gas = GasStack.EMPTY;
        private int capacity;
        private final boolean fillable;
        /**
         * Once invalidated, this optional stays invalid, so revive must replace it before the
         * capability is handed out again.
         */
        private LazyOptional<IGasHandler> capability = LazyOptional.of(() -> this);

        GasStorage(Runnable changed, int capacity, boolean fillable) { this.changed = changed; this.capacity = capacity; this.fillable = fillable; }
        protected GasStack contents() { return gas; }
        /**
         * Every change flows through here, so the change callback fires on each insert, extract or
         * accept.
         */
        protected void store(GasStack contents) { gas = contents; changed.run(); }

        /**
         * Returns null when the item yields no gas or more than an int can hold.
         */
        @Override public TankRoostTile.Product product(ItemStack stack) { GasStack contents = GasRoostSupport.gasProduct(stack); return contents.isEmpty() || contents.getAmount() > Integer.MAX_VALUE ? null : new TankRoostTile.Product(contents.getTypeRegistryName(), (int) contents.getAmount()); }
        /**
         * Takes a product whole or not at all. It rejects unknown or empty gas ids, a different
         * held type, or any amount that would pass capacity. Example: a tank with capacity 10000
         * holding 9500 refuses a 1000 product outright. With execute false it only reports whether
         * the product would fit.
         */
        @Override public boolean accepts(TankRoostTile.Product product, boolean execute) {
            Gas type = MekanismAPI.gasRegistry().getValue(product.id());
            if (type == null || type.isEmptyType()) return false;
            GasStack input = new GasStack(type, product.amount()), current = contents();
            if ((!current.isEmpty() && !current.isTypeEqual(input)) || input.getAmount() + current.getAmount() > capacity) return false;
            if (execute) store(new GasStack(input, current.getAmount() + input.getAmount()));
            return true;
        }
        @Override public int amount() { return (int) contents().getAmount(); }
        @Override public int color() { return contents().getChemicalColorRepresentation(); }
        @Override public Component name() { return contents().getTextComponent(); }
        /**
         * Returns the same stack if any gas moved into its handler, and the empty stack otherwise.
         */
        @Override public ItemStack fillContainer(ItemStack stack, Player player) { IGasHandler target = stack.getCapability(MekanismGasEgg.GAS_HANDLER).orElse(null); return target != null && transfer(target, amount()) ? stack : ItemStack.f_41583_; }
        @Override public void exportTo(BlockEntity tile, Direction face) { tile.getCapability(MekanismGasEgg.GAS_HANDLER, face).ifPresent(target -> transfer(target, 1_000)); }
        /**
         * Stops without changes if the target would take nothing or is this storage. Otherwise it
         * inserts and then extracts only what was taken.
         */
        private boolean transfer(IGasHandler target, int maximum) { GasStack offered = extractChemical(0, maximum, Action.SIMULATE); if (offered.isEmpty() || target == this || target.insertChemical(offered.copy(), Action.SIMULATE).getAmount() >= offered.getAmount()) return false; long moved = offered.getAmount() - target.insertChemical(offered.copy(), Action.EXECUTE).getAmount(); if (moved <= 0) return false; extractChemical(0, moved, Action.EXECUTE); return true; }
        @Override public net.minecraft.nbt.CompoundTag save() { return contents().write(new net.minecraft.nbt.CompoundTag()); }
        /**
         * Sets the field directly instead of calling store, so no change callback fires; amounts
         * above capacity are clamped.
         */
        @Override public void load(net.minecraft.nbt.CompoundTag tag) { gas = GasStack.readFromNBT(tag); if (gas.getAmount() > capacity) gas.setAmount(capacity); }
        @Override public <T> LazyOptional<T> capability(Capability<T> cap) { return cap == MekanismGasEgg.GAS_HANDLER ? capability.cast() : LazyOptional.empty(); }
        @Override public void limit(int capacity) { this.capacity = capacity; }
        @Override public void invalidate() { capability.invalidate(); }
        @Override public void revive() { capability = LazyOptional.of(() -> this); }

        @Override public int getTanks() { return 1; }
        /**
         * Returns a copy so callers cannot change the stored stack in place.
         */
        @Override public GasStack getChemicalInTank(int tank) { return tank == 0 ? contents().copy() : GasStack.EMPTY; }
        @Override public void setChemicalInTank(int tank, GasStack stack) { if (fillable && tank == 0) store(stack.isEmpty() ? GasStack.EMPTY : new GasStack(stack, Math.min(capacity, stack.getAmount()))); }
        @Override public long getTankCapacity(int tank) { return tank == 0 ? capacity : 0L; }
        @Override public boolean isValid(int tank, GasStack stack) { return fillable && tank == 0 && !stack.isEmpty(); }
        /**
         * Returns what did not fit. Example: a tank with capacity 1000 holding 800 that is given
         * 500 stores 1000 and returns 300. Invalid input, a different gas or a full tank returns
         * the stack unchanged.
         */
        @Override public GasStack insertChemical(int tank, GasStack stack, Action action) {
            if (!isValid(tank, stack)) return stack;
            GasStack current = contents();
            if (!current.isEmpty() && !current.isTypeEqual(stack)) return stack;
            long amount = Math.min(stack.getAmount(), capacity - current.getAmount());
            if (amount <= 0) return stack;
            if (action.execute()) store(new GasStack(stack, current.getAmount() + amount));
            return amount == stack.getAmount() ? GasStack.EMPTY : new GasStack(stack, stack.getAmount() - amount);
        }
        /**
         * Extraction ignores fillable. A full drain stores EMPTY, which clears the gas type so a
         * different gas can enter.
         */
        @Override public GasStack extractChemical(int tank, long requested, Action action) {
            GasStack current = contents();
            if (tank != 0 || requested <= 0 || current.isEmpty()) return GasStack.EMPTY;
            long extracted = Math.min(requested, current.getAmount());
            GasStack result = new GasStack(current, extracted);
            if (action.execute()) store(extracted == current.getAmount() ? GasStack.EMPTY : new GasStack(current, current.getAmount() - extracted));
            return result;
        }
    }
}
