/*
 * Keeps the control state a machine block entity shares with its owner: power tier, stored energy,
 * installed upgrades, redstone mode and a per-side mode for each of four channels. Energy
 * capacity, recipe duration, recipe and per-tick cost and tank size are all derived from the tier
 * and the upgrade counts through one multiplier curve. Sided item and energy handlers are built
 * lazily and cached per face; cycle() and invalidate() drop that cache so neighbours query again.
 * Each tick the owner pays or generates energy and then calls finishTick, which publishes whether
 * work happened and rolls usage into lastUsage; save() and load() persist everything into one
 * compound tag.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.util.MachineConfig;

public final class MachineControls {
    /**
     * MAX_UPGRADES is the count at which the multiplier curve reaches ten; MAX_LANES caps lanes().
     */
    public static final int MAX_UPGRADES = 8, MAX_LANES = 9;

    /**
     * Ordinals index the rows of modes, so the order of the constants matters.
     */
    public enum Channel { ITEMS, ENERGY, FLUID, GAS }
    /**
     * Ordinals are stored as bytes in modes and in saves, so reordering constants changes what
     * saved data means; DEFAULT counts as both input and output.
     */
    public enum Mode {
        DEFAULT, OFF, INPUT, OUTPUT, BOTH;
        public boolean takesInput() { return this == DEFAULT || this == INPUT || this == BOTH; }
        public boolean sendsOutput() { return this == DEFAULT || this == OUTPUT || this == BOTH; }
    }
    /**
     * cycleRedstone steps through these in declaration order, and the ordinal is what gets saved.
     */
    public enum Redstone { IGNORED, NORMAL, INVERTED }
    /**
     * Each upgrade owns two slots in installed, at ordinal*2 for this mod's item and ordinal*2+1
     * for the mekanism one.
     */
    public enum Upgrade { SPEED, ENERGY, MUFFLING }

    private final BlockEntity tile;
    private final boolean powerUpgradeable;
    private final int nativeEnergyCapacity;
    /**
     * Indexed [channel ordinal][direction ordinal]; an all-zero row means DEFAULT on every face.
     */
    private final byte[][] modes = new byte[Channel.values().length][6];
    /**
     * Six slots, two per upgrade, laid out as upgradeSlot describes.
     */
    private final ItemStackHandler installed = new ItemStackHandler(Upgrade.values().length * 2);
    private final EnumMap<Direction, LazyOptional<IItemHandler>> items = new EnumMap<>(Direction.class);
    private final EnumMap<Direction, LazyOptional<IEnergyStorage>> energyPorts = new EnumMap<>(Direction.class);
    private LazyOptional<IEnergyStorage> unsidedEnergy = LazyOptional.empty();
    private LazyOptional<IItemHandler> unsidedItems = LazyOptional.empty();
    /**
     * usage sums the energy spent or generated during the current tick; finishTick copies it into
     * lastUsage, which usage() reports.
     */
    private int tier, energy, usage, lastUsage;
    /**
     * worked is raised during a tick; working is the published value that finishTick and the
     * network update.
     */
    private boolean autoSort, worked, working;
    private String blockKey;
    private Redstone redstone = Redstone.IGNORED;

    /**
     * Without a native capacity, energy capacity follows the tier.
     */
    public MachineControls(BlockEntity tile, boolean powerUpgradeable) {
        this(tile, powerUpgradeable, 0);
    }

    /**
     * A positive nativeEnergyCapacity replaces the tier-based capacity and makes powered() true
     * whenever powerUpgradeable is set.
     */
    MachineControls(BlockEntity tile, boolean powerUpgradeable, int nativeEnergyCapacity) {
        this.tile = tile;
        this.powerUpgradeable = powerUpgradeable;
        this.nativeEnergyCapacity = nativeEnergyCapacity;
    }

    public boolean supportsPower() { return powerUpgradeable; }
    // Native generators do not accept tier chips.
    public boolean acceptsTierChips() { return powerUpgradeable && nativeEnergyCapacity == 0 && !producesEnergy(); }
    public boolean producesEnergy() {
        return tile instanceof UtilityMachineTile u && u.kind().generator();
    }
    /**
     * Only generators are affected, and a tier already above 1 is kept.
     */
    public void enableNativePower() { if (producesEnergy()) tier = Math.max(1, tier); }
    public boolean powered() {
        return powerUpgradeable && (tier > 0 || nativeEnergyCapacity > 0 || tile instanceof UtilityMachineTile);
    }
    public int tier() { return tier; }
    // Two more lanes per tier, starting from a single lane.
    public int lanes() { return powered() ? Math.max(1, Math.min(MAX_LANES, 2 * tier - 1)) : 1; }
    public int energy() { return energy; }
    public int usage() { return lastUsage; }
    /**
     * Example: tier 4 with no energy upgrades gives 80000 times 1, so 80000; with four energy
     * upgrades the multiplier is about 3.162, giving 252982.
     */
    public int capacity() { return powered() ? (int)Math.round(baseEnergyCapacity() * multiplier(Upgrade.ENERGY)) : 0; }
    /**
     * Tiers 0 to 2 all give 20000 and each tier above doubles it, so tier 5 gives 160000.
     */
    private int baseEnergyCapacity() { return nativeEnergyCapacity > 0 ? nativeEnergyCapacity : 20_000 << Math.max(0, tier - 2); }
    /**
     * Computes the capacity with one fewer energy upgrade; with none installed the count stays at
     * zero, so it equals the base.
     */
    public int capacityAfterRemovingEnergyUpgrade() {
        return (int)Math.round(baseEnergyCapacity() * multiplier(Math.max(0, count(Upgrade.ENERGY) - 1)));
    }
    /**
     * Only energy upgrades enlarge the tank, and only while the machine is powered.
     */
    public int tankCapacity(int base) { return powered() ? (int)Math.round(base * multiplier(Upgrade.ENERGY)) : base; }
    /**
     * Truncates and never returns below 1; base 200 with eight speed upgrades gives 200 / 10 = 20.
     */
    public int duration(int base) { return Math.max(1, (int)(base / multiplier(Upgrade.SPEED))); }
    public int recipeEnergy(int base) {
        // Speed upgrades raise the cost and energy upgrades lower it; base 1000 at config
        // multiplier 1 with eight speed upgrades and none for energy costs 10000.
        double cost = base * MachineConfig.energyMultiplier(blockKey()) * multiplier(Upgrade.SPEED) / multiplier(Upgrade.ENERGY);
        return (int)Math.min(Integer.MAX_VALUE, Math.ceil(cost));
    }
    /**
     * All or nothing: when stored energy is short, nothing is taken.
     */
    public boolean consumeRecipeEnergy(int amount) {
        if (amount > energy) return false;
        energy -= amount; changed(false); return true;
    }
    /**
     * Speed counts twice here, so four speed upgrades (about 3.162 each) make 20 into 200 per
     * tick; eight energy upgrades then divide that to 20.
     */
    public int energyPerTick() {
        if (!powered() || producesEnergy()) return 0;
        double base = 20D * MachineConfig.energyMultiplier(blockKey());
        double speed = multiplier(Upgrade.SPEED);
        return (int)Math.ceil(base * speed * speed / multiplier(Upgrade.ENERGY));
    }
    private String blockKey() {
        // Looked up once and cached, so every config lookup uses the same key.
        if (blockKey == null) blockKey = ForgeRegistries.BLOCKS.getKey(tile.m_58900_().m_60734_()).m_135815_();
        return blockKey;
    }
    public int maxUpgrades(Upgrade upgrade) {
        // Muffling is never allowed above one, and generators take no speed upgrades.
        if (upgrade == Upgrade.MUFFLING) return Math.min(1, MachineConfig.cap(blockKey(), upgrade));
        if (upgrade == Upgrade.SPEED && producesEnergy()) return 0;
        return MachineConfig.cap(blockKey(), upgrade);
    }
    public boolean supportsUpgrade(Upgrade upgrade) { return powered() && maxUpgrades(upgrade) > 0; }
    public int generate(int amount) {
        // Accepts only up to the free space, so a full buffer returns 0 and leaves worked
        // untouched.
        int accepted = Math.min(amount, capacity() - energy);
        if (accepted > 0) { energy += accepted; usage += accepted; worked = true; changed(false); }
        return accepted;
    }
    // Pushes stored energy into each loaded neighbour whose face is set to output.
    public void supplyNeighbors() {
        Level level = tile.m_58904_();
        for (Direction side : Direction.values()) {
            // energy is checked on each face because earlier faces may have drained it.
            if (energy == 0 || !mode(Channel.ENERGY, side).sendsOutput()) continue;
            BlockPos pos = tile.m_58899_().m_142300_(side);
            // Unloaded positions are skipped rather than loaded by the lookup.
            if (!level.m_46805_(pos)) continue;
            BlockEntity neighbour = level.m_7702_(pos);
            if (neighbour == null) continue;
            // The neighbour is asked for the face that looks back at this tile.
            IEnergyStorage target = neighbour.getCapability(CapabilityEnergy.ENERGY, side.m_122424_()).orElse(null);
            if (target != null && target.canReceive()) {
                // At most 1000 per neighbour per call, so up to 6000 across all six faces.
                int sent = target.receiveEnergy(Math.min(energy, 1000), false);
                if (sent > 0) { energy -= sent; changed(false); }
            }
        }
    }
    public boolean autoSort() { return autoSort; }
    /**
     * Syncs the client and marks the tile dirty but sends no neighbour update.
     */
    public void setAutoSort(boolean enabled) { autoSort = enabled; syncClient(); tile.m_6596_(); }
    public boolean working() { return working; }
    void markWorking() { worked = true; }
    public void setWorkingFromNetwork(boolean active) { working = active; }
    /**
     * Any muffling upgrade silences the machine completely.
     */
    public float soundVolume() { return count(Upgrade.MUFFLING) == 0 ? 1F : 0F; }
    void finishTick() {
        // The client is synced only when the published state changes, not on every tick.
        if (working != worked) { working = worked; syncClient(); }
        worked = false; lastUsage = usage; usage = 0;
    }

    /**
     * Example values of the curve: 0 upgrades give 1, 4 give about 3.162, 8 give 10, and 10 give
     * 12.
     */
    private double multiplier(Upgrade upgrade) { return multiplier(count(upgrade)); }
    // Grows exponentially up to ten at eight upgrades, then by one per further upgrade.
    private static double multiplier(int count) { return Math.pow(10D, Math.min(1D, count / (double)MAX_UPGRADES)) + Math.max(0, count - MAX_UPGRADES); }
    /**
     * Adds both slots of the upgrade, so this mod's items and mekanism items count together toward
     * the cap.
     */
    public int count(Upgrade upgrade) { int index = upgrade.ordinal() * 2; return installed.getStackInSlot(index).m_41613_() + installed.getStackInSlot(index + 1).m_41613_(); }

    public boolean applyTier(int requested) {
        // Tiers only go up one at a time and stop at 5; at tier 2 only a request for 3 succeeds.
        if (MachineConfig.enabled() && acceptsTierChips() && requested == tier + 1 && requested <= 5) {
            tier = requested;
            if (tile instanceof AutoOutputTile auto) auto.syncTierModel();
            changed(true); return true;
        }
        return false;
    }

    /**
     * Even slots are this mod's items and odd slots are mekanism's, so slot / 2 is always the
     * Upgrade ordinal; -1 means the item is not an upgrade.
     */
    public static int upgradeSlot(Item item) {
        if (item == ModItems.MACHINE_SPEED_UPGRADE.get()) return 0;
        if (item == ModItems.MACHINE_ENERGY_UPGRADE.get()) return 2;
        if (item == ModItems.MACHINE_MUFFLING_UPGRADE.get()) return 4;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // Only items in the mekanism namespace are matched by path.
        if (id != null && id.m_135827_().equals("mekanism")) return switch (id.m_135815_()) {
            case "upgrade_speed" -> 1; case "upgrade_energy" -> 3; case "upgrade_muffling" -> 5; default -> -1;
        };
        return -1;
    }

    /**
     * Returns how many items were taken without shrinking the given stack. Example: cap 8, 6
     * installed, stack of 5 gives 2.
     */
    public int install(ItemStack stack) {
        if (!powered() || stack.m_41619_()) return 0;
        int slot = upgradeSlot(stack.m_41720_());
        if (slot == -1) return 0;
        int added = Math.min(stack.m_41613_(), maxUpgrades(Upgrade.values()[slot / 2]) - count(Upgrade.values()[slot / 2]));
        if (added <= 0) return 0;
        // The slot holds a copy of the incoming stack, sized to the old count plus the added
        // amount.
        ItemStack result = stack.m_41777_(); result.m_41764_(added + installed.getStackInSlot(slot).m_41613_());
        installed.setStackInSlot(slot, result); changed(true); return added;
    }

    public ItemStack uninstall(Upgrade upgrade, int tankAmount, int baseTankCapacity) {
        // Takes from the even slot first and falls back to the odd one.
        int index = upgrade.ordinal() * 2; if (installed.getStackInSlot(index).m_41619_()) index++;
        if (installed.getStackInSlot(index).m_41619_()) return ItemStack.f_41583_;
        // Refuses to remove an energy upgrade when the tank would overflow. Example: base 8000
        // with 4 upgrades drops to about 18970 at three, so a tank holding 20000 keeps it.
        if (upgrade == Upgrade.ENERGY && baseTankCapacity > 0 && tankAmount > Math.round(baseTankCapacity * multiplier(count(upgrade) - 1))) return ItemStack.f_41583_;
        // capacity() already reflects the removal here, so stored energy is cut down to the new
        // maximum.
        ItemStack item = installed.extractItem(index, 1, false); energy = Math.min(energy, capacity()); changed(true); return item;
    }

    public void dropUpgrades() {
        // Each slot is cleared before its stack is spawned in the world, so the upgrades are not
        // duplicated.
        Level level = tile.m_58904_(); BlockPos pos = tile.m_58899_();
        // The whole stack in each slot is dropped, whatever the configured cap allows.
        for (int i = 0; i < installed.getSlots(); i++) { ItemStack stack = installed.getStackInSlot(i); installed.setStackInSlot(i, ItemStack.f_41583_);
            if (!stack.m_41619_()) Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack); }
    }

    public Redstone redstone() { return redstone; }
    /**
     * Goes IGNORED, NORMAL, INVERTED and back; machines that cannot take power keep their mode.
     */
    public void cycleRedstone() { if (!powerUpgradeable) return; redstone = Redstone.values()[(redstone.ordinal() + 1) % Redstone.values().length]; changed(true); }
    /**
     * NORMAL runs only when the level query at the tile's position returns true, INVERTED only
     * when it returns false.
     */
    public boolean canOperate() { return redstone == Redstone.IGNORED || tile.m_58904_().m_46753_(tile.m_58899_()) == (redstone == Redstone.NORMAL); }
    /**
     * The same checks as payForTick, but nothing is spent.
     */
    public boolean canPayForTick() { return canOperate() && energyPerTick() <= energy; }
    public boolean payForTick() {
        if (!canOperate()) return false;
        int cost = energyPerTick(); if (cost > energy) return false;
        if (cost > 0) { energy -= cost; usage += cost; changed(false); }
        // A zero cost still succeeds, and only powered machines are marked as having worked.
        worked = powered(); return true;
    }

    /**
     * A null side, meaning the unsided query, always reads as DEFAULT.
     */
    public Mode mode(Channel channel, Direction side) { return side == null ? Mode.DEFAULT : Mode.values()[modes[channel.ordinal()][side.ordinal()]]; }
    public void cycle(Channel channel, Direction side, boolean reverse) {
        Mode[] values = switch (channel) {
            case ITEMS -> new Mode[]{Mode.DEFAULT, Mode.INPUT, Mode.OUTPUT, Mode.BOTH, Mode.OFF};
            case ENERGY -> producesEnergy() ? new Mode[]{Mode.DEFAULT, Mode.OUTPUT, Mode.OFF}
                                            : new Mode[]{Mode.DEFAULT, Mode.INPUT, Mode.OFF};
            case FLUID -> tile instanceof UtilityMachineTile ? new Mode[]{Mode.DEFAULT, Mode.INPUT, Mode.OFF}
                                                              : new Mode[]{Mode.DEFAULT, Mode.OUTPUT, Mode.OFF};
            case GAS -> new Mode[]{Mode.DEFAULT, Mode.OUTPUT, Mode.OFF};
        };
        // A mode missing from this channel's sequence gives -1: forward then lands on DEFAULT, and
        // reverse lands on index 1 because floorMod(-2, 3) is 1.
        int index = Arrays.asList(values).indexOf(mode(channel, side));
        modes[channel.ordinal()][side.ordinal()] = (byte)values[Math.floorMod(index + (reverse ? -1 : 1), values.length)].ordinal();
        // energyPort decides on the mode when it is queried, so the cached handlers must be
        // dropped for neighbours to see the change.
        invalidate(); changed(true);
    }
    /**
     * DEFAULT ejects only downward; other modes follow sendsOutput.
     */
    public boolean eject(Channel channel, Direction face) { Mode mode = mode(channel, face); return mode == Mode.DEFAULT ? face == Direction.DOWN : mode.sendsOutput(); }

    public LazyOptional<IItemHandler> items(Direction side, ItemStackHandler inventory, IntSupplier visibleSlots, IntPredicate outputs) {
        // Handlers are cached per face, so after invalidate the first caller's inventory and
        // suppliers are the ones kept.
        if (side != null) return items.computeIfAbsent(side, face -> itemPort(face, inventory, visibleSlots, outputs));
        if (!unsidedItems.isPresent()) unsidedItems = itemPort(null, inventory, visibleSlots, outputs);
        return unsidedItems;
    }

    /**
     * Hides slots at or above visibleSlots and reads the face's mode on every call; extraction
     * also needs outputs to accept the slot.
     */
    private LazyOptional<IItemHandler> itemPort(Direction face, ItemStackHandler inventory, IntSupplier visibleSlots, IntPredicate outputs) {
        return LazyOptional.of(() -> new IItemHandler() {
            public int getSlots() { return visibleSlots.getAsInt(); }
            private boolean valid(int slot) { return slot >= 0 && slot < getSlots(); }
            public ItemStack getStackInSlot(int slot) { return valid(slot) ? inventory.getStackInSlot(slot) : ItemStack.f_41583_; }
            public int getSlotLimit(int slot) { return valid(slot) ? inventory.getSlotLimit(slot) : 0; }
            public boolean isItemValid(int slot, ItemStack stack) { return valid(slot) && mode(Channel.ITEMS, face).takesInput() && inventory.isItemValid(slot, stack); }
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return isItemValid(slot, stack) ? inventory.insertItem(slot, stack, simulate) : stack; }
            public ItemStack extractItem(int slot, int amount, boolean simulate) { return valid(slot) && mode(Channel.ITEMS, face).sendsOutput() && outputs.test(slot) ? inventory.extractItem(slot, amount, simulate) : ItemStack.f_41583_; }
        });
    }

    public LazyOptional<IEnergyStorage> energyPort(Direction face) {
        // Returns empty when unpowered, or when the face's mode forbids output for a generator or
        // input for a consumer.
        if (!powered() || (producesEnergy() ? !mode(Channel.ENERGY, face).sendsOutput()
                                           : !mode(Channel.ENERGY, face).takesInput())) return LazyOptional.empty();
        if (face != null) return energyPorts.computeIfAbsent(face, side -> LazyOptional.of(() -> storage(side)));
        if (!unsidedEnergy.isPresent()) unsidedEnergy = LazyOptional.of(() -> storage(null));
        return unsidedEnergy;
    }

    private IEnergyStorage storage(Direction face) {
        return new IEnergyStorage() {
            // Fills only up to the free space; energy received here is not added to usage.
            public int receiveEnergy(int amount, boolean simulate) { if (!canReceive() || amount <= 0) return 0; int accepted = Math.min(amount, capacity() - energy); if (!simulate && accepted > 0) { energy += accepted; changed(false); } return accepted; }
            // Only generators pass canExtract, and the amount taken is capped at what is stored.
            public int extractEnergy(int amount, boolean simulate) { if (!canExtract() || amount <= 0) return 0; int taken = Math.min(amount, energy); if (!simulate && taken > 0) { energy -= taken; changed(false); } return taken; }
            public int getEnergyStored() { return energy; } public int getMaxEnergyStored() { return capacity(); }
            public boolean canExtract() { return !tile.m_58901_() && producesEnergy() && mode(Channel.ENERGY, face).sendsOutput(); }
            public boolean canReceive() { return !tile.m_58901_() && powered() && !producesEnergy() && mode(Channel.ENERGY, face).takesInput(); }
        };
    }

    public void invalidate() {
        // Invalidating before clearing tells holders of the old handlers that they are gone; the
        // fields are then reset so the next query builds new ones.
        items.values().forEach(LazyOptional::invalidate); energyPorts.values().forEach(LazyOptional::invalidate); unsidedEnergy.invalidate(); unsidedItems.invalidate();
        items.clear(); energyPorts.clear(); unsidedEnergy = LazyOptional.empty(); unsidedItems = LazyOptional.empty();
        if (tile instanceof UtilityMachineTile utility) utility.invalidateFluidPorts();
    }
    private void changed(boolean notify) {
        // Always marks the tile dirty; notify adds the roost storage refresh, a client sync and a
        // neighbour update, the last two only on the server.
        tile.m_6596_();
        if (notify && tile instanceof TankRoostTile roost) roost.refreshStorage();
        Level level = tile.m_58904_();
        if (notify && level != null && !level.f_46443_) { syncClient(); level.m_46672_(tile.m_58899_(), tile.m_58900_().m_60734_()); }
    }
    /**
     * Flag 2 resends the unchanged state so clients receive the tile's data; client-side levels
     * skip it.
     */
    private void syncClient() { Level level = tile.m_58904_(); if (level != null && !level.f_46443_) { BlockState s = tile.m_58900_(); level.m_7260_(tile.m_58899_(), s, s, 2); } }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Tier", tier);
        // Lets load() tell these saves apart from ones written without this flag.
        tag.m_128379_("SequentialTiers", true);
        tag.m_128379_("AutoSort", autoSort); tag.m_128405_("FE", energy); tag.m_128405_("Redstone", redstone.ordinal());
        tag.m_128365_("Installed", installed.serializeNBT());
        ListTag sides = new ListTag();
        // Rows are cloned so the tag does not share arrays with live state.
        for (byte[] row : modes) sides.add(new ByteArrayTag(row.clone()));
        tag.m_128365_("Sides", sides); return tag;
    }

    public void load(CompoundTag tag) {
        int savedTier = tag.m_128451_("Tier");
        // Saves without SequentialTiers reset tier 1 to tier 0 for non-generator utility machines.
        if (tile instanceof UtilityMachineTile utility && !utility.kind().generator() && savedTier == 1
                && !tag.m_128471_("SequentialTiers")) savedTier = 0;
        // Generators always keep at least tier 1.
        tier = Math.max(producesEnergy() ? 1 : 0, Math.min(5, savedTier));
        // Works on a copy with Size forced to six, so the handler keeps exactly six slots whatever
        // size was saved.
        CompoundTag upgrades = tag.m_128469_("Installed").m_6426_(); upgrades.m_128405_("Size", installed.getSlots());
        autoSort = tag.m_128471_("AutoSort"); installed.deserializeNBT(upgrades);
        // Energy is clamped only after the tier and upgrades are loaded, because capacity depends
        // on both; floorMod turns any stored integer into a valid redstone mode.
        energy = Math.max(0, Math.min(capacity(), tag.m_128451_("FE"))); redstone = Redstone.values()[Math.floorMod(tag.m_128451_("Redstone"), Redstone.values().length)];
        ListTag sides = tag.m_128437_("Sides", Tag.TAG_BYTE_ARRAY);
        for (int channel = 0; channel < modes.length; channel++) for (int side = 0; side < 6; side++) {
            // A missing row reads as empty, leaving that channel at DEFAULT.
            byte[] row = channel < sides.size() ? ((ByteArrayTag)sides.get(channel)).m_128227_() : new byte[0];
            // Out-of-range bytes fall back to DEFAULT.
            modes[channel][side] = side < row.length && row[side] >= 0 && row[side] < Mode.values().length ? row[side] : 0;
        }
    }
}
