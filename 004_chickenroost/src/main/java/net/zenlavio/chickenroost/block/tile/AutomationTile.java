/*
 * Runs a block that either feeds items into nearby roost machines or collects their outputs,
 * depending on the feeder flag fixed at construction. A player picks targets from nearbyTargets
 * and changes settings through configure, and both filter positions by the same cube range and
 * acceptsTarget test. Once every twenty ticks, tick drops targets that no longer qualify, sets the
 * block's ACTIVE property, and calls transfer for one target in round-robin mode or for all of
 * them otherwise. transfer routes to feed or move, which push from or pull into the 54-slot
 * inventory; targets, seed assignments, range and modes are written and read by the save and load
 * methods.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.AutomationBlock;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.handlers.AutomationMenu;

import org.jetbrains.annotations.Nullable;

public final class AutomationTile extends NamedMachineTile implements MenuProvider {
    private final MachineControls controls = new MachineControls(this, false);
    public MachineControls controls() { return controls; }
    public static final int SLOTS = 54;
    /**
     * Bounds for range, the per-axis distance in blocks; configure and load both clamp to them,
     * and the starting value 10 lies inside.
     */
    private static final int MIN_RANGE = 5, MAX_RANGE = 30;
    private final boolean feeder;
    /**
     * Any slot change in the inventory calls m_6596_ on this tile.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(SLOTS) { @Override protected void onContentsChanged(int slot) { m_6596_(); } };
    private LazyOptional<IItemHandler> capability = LazyOptional.of(() -> inventory);
    /**
     * Targets the player has toggled on; an entry can sit out of range or in an unloaded spot, and
     * tick simply skips it.
     */
    private final Set<BlockPos> selected = new HashSet<>();
    /**
     * Feeder-only: the item to send into a target's feed slot when that slot is empty, keyed by
     * target position.
     */
    private final Map<BlockPos, Item> seedAssignments = new HashMap<>();
    private int range = 10;
    /**
     * sendMode cycles 0, 1, 2 and picks the batch size in feed; nextTarget is the round-robin
     * cursor and may be stale, so tick reduces it with floorMod.
     */
    private boolean roundRobin; private int nextTarget; private int sendMode;

    public AutomationTile(BlockPos pos, BlockState state, boolean feeder) {
        super(feeder ? ModBlockEntities.FEEDER.get() : ModBlockEntities.COLLECTOR.get(), pos, state);
        this.feeder = feeder;
    }

    public ItemStackHandler inventory() { return inventory; }
    public boolean isFeeder() { return feeder; }
    public int range() { return range; }
    public boolean roundRobin() { return roundRobin; }
    public int sendMode() { return sendMode; }
    public boolean isSelected(BlockPos pos) { return selected.contains(pos); }
    public ItemStack assignedSeed(BlockPos pos) { Item seed = seedAssignments.get(pos); return seed == null ? ItemStack.f_41583_ : new ItemStack(seed); }
    /**
     * Lists every block entity in range that acceptsTarget takes, named by its MenuProvider name
     * when that is not blank, otherwise by its block's name.
     */
    public List<Target> nearbyTargets() {
        List<Target> targets = new ArrayList<>();
        // The shift by 4 turns block coordinates into chunk coordinates: with x 100 and range 10
        // it scans chunk columns 90>>4 = 5 through 110>>4 = 6. Height is not bounded here; inRange
        // filters it per entity.
        var chunkMinX = (f_58858_.m_123341_() - range) >> 4;
        var chunkMaxX = (f_58858_.m_123341_() + range) >> 4;
        var chunkMinZ = (f_58858_.m_123343_() - range) >> 4;
        var chunkMaxZ = (f_58858_.m_123343_() + range) >> 4;
        for (int chunkX = chunkMinX; chunkX <= chunkMaxX; chunkX++) {
            for (int chunkZ = chunkMinZ; chunkZ <= chunkMaxZ; chunkZ++) {
                // Passes false so chunks that aren't already present are skipped by the null
                // check, not loaded.
                LevelChunk chunk = f_58857_.m_7726_().m_62227_(chunkX, chunkZ, false);
                if (chunk == null) continue;
                for (BlockEntity entity : chunk.m_62954_().values()) {
                    BlockPos pos = entity.m_58899_(); if (entity.m_58901_() || !inRange(pos) || !acceptsTarget(entity)) continue;
                    Component name = entity instanceof MenuProvider provider ? provider.m_5446_() : entity.m_58900_().m_60734_().m_49954_();
                    if (name.getString().isBlank()) name = entity.m_58900_().m_60734_().m_49954_();
                    targets.add(new Target(pos, name));
                }
            }
        }
        // Sorted by m_123331_ against this tile's position, ties broken by the packed long of the
        // position, so equal distances still come out in a fixed order.
        targets.sort(Comparator.comparingDouble((Target target) -> target.pos().m_123331_(f_58858_)).thenComparingLong(target -> target.pos().m_121878_()));
        return targets;
    }

    /**
     * Early returns in the target branch skip the save and update at the end, so a rejected
     * position changes nothing.
     */
    public void configure(Action action, BlockPos pos, ItemStack carried) {
        switch (action) {
            // Clamped: INCREASE at 30 stays 30, DECREASE at 5 stays 5.
            case INCREASE -> range = Math.min(MAX_RANGE, range + 1);
            case DECREASE -> range = Math.max(MIN_RANGE, range - 1);
            case ROUND_ROBIN -> { if (feeder) roundRobin = !roundRobin; }
            // Feeder only; 2 wraps to 0.
            case SEND_MODE -> { if (feeder) sendMode = (sendMode + 1) % 3; }
            case SELECT, SET_SEED, CLEAR_SEED -> {
                // The same range and acceptance checks as nearbyTargets, so only a listed target
                // can be toggled or assigned a seed.
                if (!inRange(pos) || !f_58857_.m_46805_(pos)) return;
                BlockEntity entity = f_58857_.m_7702_(pos);
                if (!acceptsTarget(entity)) return;
                // Toggle: add returns false when the position is already present, which then
                // removes it.
                if (action == Action.SELECT) { if (!selected.add(pos)) selected.remove(pos); }
                else if (feeder && action == Action.CLEAR_SEED) seedAssignments.remove(pos);
                else if (feeder && !carried.m_41619_() && (entity instanceof UtilityMachineTile || ChickenExperience.foodXp(carried) > 0)) {
                    // A seed is kept only if the target's own handler says its feed slot takes the
                    // carried item; only the Item is stored, not the count or tag.
                    var handler = entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
                    if (handler != null && handler.isItemValid(feedSlot(entity), carried)) seedAssignments.put(pos, carried.m_41720_());
                }
            }
        }
        m_6596_();
        BlockState state = m_58900_();
        f_58857_.m_7260_(f_58858_, state, state, 2);
    }

    private boolean acceptsTarget(@Nullable BlockEntity entity) {
        // A null entity fails both tests, since feedSlot and firstOutput return -1 for anything
        // that is not a known machine.
        return feeder ? feedSlot(entity) >= 0 : firstOutput(entity) >= 0;
    }
    private boolean inRange(BlockPos pos) {
        // A cube test on all three axes, including height.
        return Math.abs(pos.m_123341_() - f_58858_.m_123341_()) <= range
                && Math.abs(pos.m_123342_() - f_58858_.m_123342_()) <= range
                && Math.abs(pos.m_123343_() - f_58858_.m_123343_()) <= range;
    }
    /**
     * Slot that feed fills for each machine type, or -1 when the feeder cannot serve it.
     */
    private static int feedSlot(@Nullable BlockEntity entity) {
        if (entity instanceof Roost_Tile || entity instanceof TankRoostTile) return 0;
        if (entity instanceof Breeder_Tile || entity instanceof Trainer_Tile) return 1;
        if (entity instanceof UtilityMachineTile machine && machine.kind() == UtilityMachineBlock.Kind.BIO) return 0;
        return -1;
    }
    /**
     * First slot the collector pulls from; Breeder_Tile is scanned further in transfer.
     */
    private static int firstOutput(@Nullable BlockEntity entity) {
        if (entity instanceof Roost_Tile || entity instanceof Breeder_Tile) return 2;
        if (entity instanceof Soul_Extractor_Tile) return 1;
        return -1;
    }
    public static void tick(Level level, BlockPos pos, BlockState state, AutomationTile tile) {
        // Spreads work out: each tile acts on one tick in twenty, and adding the position's packed
        // long offsets tiles from one another.
        if ((level.m_46467_() + pos.m_121878_()) % 20 != 0) return;
        List<BlockPos> active = new ArrayList<>();
        boolean removed = tile.selected.removeIf(target -> {
            // Out-of-range or unloaded targets stay selected but get no transfer this round.
            if (!tile.inRange(target) || !level.m_46805_(target)) return false;
            // A loaded target that no longer qualifies, such as a removed or replaced machine, is
            // dropped together with its seed assignment.
            if (!tile.acceptsTarget(level.m_7702_(target))) { tile.seedAssignments.remove(target); return true; }
            active.add(target); return false;
        });
        if (removed) { tile.m_6596_(); level.m_7260_(pos, state, state, 2); }
        boolean enabled = !active.isEmpty();
        // Writes the ACTIVE property only when it differs, avoiding a block update every cycle.
        if (state.m_61143_(AutomationBlock.ACTIVE) != enabled) {
            level.m_7731_(pos, state.m_61124_(AutomationBlock.ACTIVE, enabled), 2);
        }
        if (tile.feeder && tile.roundRobin && !active.isEmpty()) {
            // Sorting by packed position gives a fixed order, because the HashSet iteration order
            // is not stable.
            active.sort(Comparator.comparingLong(BlockPos::m_121878_));
            // floorMod keeps the cursor valid after targets are removed: with nextTarget 5 and
            // three active targets it feeds index 2 and stores 0.
            int index = Math.floorMod(tile.nextTarget, active.size());
            tile.transfer(active.get(index)); tile.nextTarget = (index + 1) % active.size(); tile.m_6596_();
        } else active.forEach(tile::transfer);
    }
    private void transfer(BlockPos pos) {
        // The target may have vanished since tick checked it.
        BlockEntity entity = f_58857_.m_7702_(pos); if (entity == null) return;
        entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(target -> {
            if (feeder) {
                // Parallel machines are fed lane by lane through the seed slot that their layout
                // gives.
                if (entity instanceof ParallelMachine machine && entity instanceof AutoOutputTile auto)
                    for (int lane = 0; lane < auto.processingLanes(); lane++) feed(target, machine.layout().seed(lane), pos);
                else feed(target, feedSlot(entity), pos);
            } else if (entity instanceof ParallelMachine machine && entity instanceof AutoOutputTile auto) {
                for (int lane = 0; lane < auto.processingLanes(); lane++) {
                    int slot = machine.layout().output(lane);
                    // A target slot of -1 makes move spread items over this tile's inventory, and
                    // Integer.MAX_VALUE takes whatever the slot holds.
                    if (slot >= 0) move(target, slot, inventory, -1, Integer.MAX_VALUE);
                }
            } else {
                // Breeder_Tile is scanned from slot 2 up to its last slot and only output slots
                // are taken; the other machines give up just their one output slot.
                int first = firstOutput(entity), limit = entity instanceof Breeder_Tile ? Breeder_Tile.SLOTS : first + 1;
                for (int slot = first; slot < limit; slot++) {
                    if (!(entity instanceof Breeder_Tile) || Breeder_Tile.isOutputSlot(slot)) move(target, slot, inventory, -1, Integer.MAX_VALUE);
                }
            }
        });
    }
    /**
     * Tops up one feed slot with a batch sized by sendMode.
     */
    private void feed(IItemHandler target, int slot, BlockPos pos) {
        if (slot < 0) return;
        ItemStack current = target.getStackInSlot(slot);
        // An occupied slot is topped up with the item already there; an empty one takes the
        // assigned seed.
        Item seed = current.m_41619_() ? seedAssignments.get(pos) : current.m_41720_();
        // Utility machines with no assignment take the first stack in this inventory that their
        // slot accepts.
        if (seed == null && f_58857_.m_7702_(pos) instanceof UtilityMachineTile)
            for (int index = 0; index < inventory.getSlots(); index++) {
                ItemStack offered = inventory.getStackInSlot(index);
                if (!offered.m_41619_() && target.isItemValid(slot, offered)) { seed = offered.m_41720_(); break; }
            }
        if (seed == null) return;
        int max = new ItemStack(seed).m_41741_();
        // Batch per call: with a max stack of 64, sendMode 0, 1 and 2 send 1, 32 and 64; with a
        // max stack of 1 they all send 1.
        int remaining = sendMode == 0 ? 1 : sendMode == 1 ? Math.max(1, max / 2) : max;
        for (int index = 0; index < inventory.getSlots() && remaining > 0; index++)
            if (inventory.getStackInSlot(index).m_150930_(seed))
                remaining -= move(inventory, index, target, slot, remaining);
    }
    /** Moves an exact clamped item amount without losing input when a virtual insertion rejects part of a stack. */
    private int move(IItemHandler origin, int sourceSlot, IItemHandler target, int targetSlot, int maximum) {
        // Simulates extraction and then insertion to learn how many items the target takes before
        // any real change.
        ItemStack offered = origin.extractItem(sourceSlot, maximum, true);
        if (offered.m_41619_()) return 0;
        int accepted = offered.m_41613_() - insert(target, targetSlot, offered, true).m_41613_();
        if (accepted <= 0) return 0;
        // The real extraction asks only for what the simulation accepted, so normally nothing has
        // to be put back.
        ItemStack extracted = origin.extractItem(sourceSlot, accepted, false);
        int count = extracted.m_41613_();
        ItemStack remainder = insert(target, targetSlot, extracted, false);
        // If the real insertion still refuses part, it goes back to the source slot, then anywhere
        // in the origin, and is dropped one block above this tile as a last resort.
        if (!remainder.m_41619_()) {
            ItemStack leftover = ItemHandlerHelper.insertItemStacked(origin, origin.insertItem(sourceSlot, remainder, false), false);
            if (!leftover.m_41619_()) Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_() + 1, f_58858_.m_123343_(), leftover);
        }
        // Counts only items that reached the target, which feed subtracts from its remaining
        // batch.
        return count - remainder.m_41613_();
    }
    private static ItemStack insert(IItemHandler target, int slot, ItemStack stack, boolean simulate) {
        // A negative slot means any slot, stacking onto matching stacks first.
        return slot < 0 ? ItemHandlerHelper.insertItemStacked(target, stack, simulate)
                : target.insertItem(slot, stack, simulate);
    }

    /**
     * Targets are stored as the packed long of each position, which load turns back with
     * m_122022_.
     */
    @Override protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128365_("MachineControls", controls.save()); tag.m_128365_("inventory", inventory.serializeNBT()); tag.m_128405_("Range", range); tag.m_128388_("Targets", selected.stream().mapToLong(BlockPos::m_121878_).toArray()); tag.m_128379_("RoundRobin", roundRobin); tag.m_128405_("RoundRobinIndex", nextTarget); tag.m_128405_("SendMode", sendMode);
        // Seed assignments are keyed by the decimal string of the packed position and hold the
        // item's registry id; an item without an id is not saved.
        CompoundTag seeds = new CompoundTag(); seedAssignments.forEach((pos, item) -> { var id = ForgeRegistries.ITEMS.getKey(item); if (id != null) seeds.m_128359_(Long.toString(pos.m_121878_()), id.toString()); }); tag.m_128365_("PreferredSeeds", seeds);
    }
    /**
     * Range is clamped to 5..30 and falls back to 10 when absent; the target set is cleared first
     * so no earlier entries survive.
     */
    @Override public void m_142466_(CompoundTag tag) { super.m_142466_(tag); controls.load(tag.m_128469_("MachineControls")); if (tag.m_128441_("inventory")) inventory.deserializeNBT(tag.m_128469_("inventory")); range = tag.m_128441_("Range") ? Math.max(MIN_RANGE, Math.min(MAX_RANGE, tag.m_128451_("Range"))) : 10; selected.clear(); for (long packed : tag.m_128467_("Targets")) selected.add(BlockPos.m_122022_(packed));
        // floorMod brings any stored send mode into 0..2, so -1 becomes 2.
        roundRobin = tag.m_128471_("RoundRobin"); nextTarget = tag.m_128451_("RoundRobinIndex"); sendMode = Math.floorMod(tag.m_128451_("SendMode"), 3); seedAssignments.clear();
        // Entries whose id is unregistered or whose key is not a number are skipped, not failed.
        CompoundTag seeds = tag.m_128469_("PreferredSeeds"); for (String key : seeds.m_128431_()) { var id = ResourceLocation.m_135820_(seeds.m_128461_(key)); if (id != null && ForgeRegistries.ITEMS.containsKey(id)) try { seedAssignments.put(BlockPos.m_122022_(Long.parseLong(key)), ForgeRegistries.ITEMS.getValue(id)); } catch (NumberFormatException ignored) {}
        }
    }
    /**
     * Same tag as the save output except that the "inventory" key is removed.
     */
    @Override public CompoundTag m_5995_() { var tag = m_187482_(); tag.m_128473_("inventory"); return tag; }
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Sided requests go through the controls: a side set to OFF gets no handler, others get
        // the controls' wrapper over all 54 slots with every slot valid.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && !m_58901_() && side != null) {
            if (controls.mode(MachineControls.Channel.ITEMS, side) == MachineControls.Mode.OFF) return LazyOptional.empty();
            return controls.items(side, inventory, () -> SLOTS, slot -> true).cast();
        }
        // A request with no side gets the whole inventory directly.
        return cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && !m_58901_() ? capability.cast() : super.getCapability(cap, side);
    }
    @Override public void invalidateCaps() { super.invalidateCaps(); controls.invalidate(); capability.invalidate(); }
    /**
     * The old capability was invalidated, so a fresh one is needed.
     */
    @Override public void reviveCaps() { super.reviveCaps(); capability = LazyOptional.of(() -> inventory); }
    @Override public Component m_5446_() { return displayName(m_58900_().m_60734_().m_49954_()); }
    @Override public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) { return new AutomationMenu(containerId, inventory, this); }
    @Override public Packet m_58483_() { return getUpdatePacket(); }
    public enum Action { INCREASE, DECREASE, SELECT, SET_SEED, CLEAR_SEED, ROUND_ROBIN, SEND_MODE }
    public record Target(BlockPos pos, Component name) {}
}
