/*
 * Runs the shared progress, power and output logic for machines whose work is split into up to
 * MachineControls.MAX_LANES lanes. The ticker from withMachineTick syncs the tier model and, for
 * parallel machines, sorts inputs now and then. It then runs the subclass work and lets the
 * controls finish the tick. Subclasses call advance once per lane per tick; it charges power
 * through the controls and keeps progress, target duration and recipe id in three parallel arrays.
 * Auto output is set directly or follows a redstone signal that is re-read only after
 * neighborChanged, and all this state goes through the saved tag.
 */
package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.VanillaInventoryCodeHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.PortableMachineBlock;

import org.apache.commons.lang3.tuple.Pair;

public abstract class AutoOutputTile extends NamedMachineTile {
    private final MachineControls controls;
    /**
     * Ticks of progress per lane; durations holds the target last used for each lane, and jobs the
     * recipe each lane last ran, or null once cleared.
     */
    private final int[] work = new int[MachineControls.MAX_LANES];
    private final int[] durations = new int[MachineControls.MAX_LANES];
    private final ResourceLocation[] jobs = new ResourceLocation[MachineControls.MAX_LANES];
    private boolean autoOutput;
    private boolean redstoneOutput;
    /**
     * Starts true so the first updatePower reads the signal; neighborChanged and load set it
     * again.
     */
    private boolean checkPower = true;

    protected AutoOutputTile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this(type, pos, state, 0);
    }

    protected AutoOutputTile(BlockEntityType<?> type, BlockPos pos, BlockState state, int nativeEnergyCapacity) {
        super(type, pos, state);
        this.controls = new MachineControls(this, true, nativeEnergyCapacity);
    }

    public String machineSound() {
        // The sound id is the block's registry path, so there is no sound while the controls
        // report idle or the block has no registry key.
        if (!this.controls.working()) return null;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(m_58900_().m_60734_());
        return id == null ? null : id.m_135815_();
    }

    public boolean isMachineSoundMuted() {
        return this.controls.soundVolume() == 0.0F;
    }

    public Vec3 machineSoundPosition() {
        return Vec3.m_82512_(this.f_58858_);
    }

    public int machineSoundRange() {
        return 24;
    }

    public static <T extends AutoOutputTile> BlockEntityTicker<T> withMachineTick(BlockEntityTicker<T> work) {
        return (level, pos, state, machine) -> {
            // Tier sync, input sorting and finishTick run only on the server; the subclass work
            // callback runs on both sides.
            if (!level.f_46443_) machine.syncTierModel();
            // Live input sort, throttled to every 10 ticks; parallel machines only.
            if (!level.f_46443_ && machine.controls().autoSort()
                    && machine instanceof ParallelMachine parallel
                    && (level.m_46467_() + pos.m_121878_()) % 10L == 0L) {
                // Adding the packed position spreads machines over different ticks instead of
                // sorting them all on the same one.
                parallel.sortInputs(machine);
            }
            work.m_155252_(level, pos, state, machine);
            // Runs after the work callback, so it follows any advance made during this tick.
            if (!level.f_46443_) machine.controls().finishTick();
        };
    }

    @Override
    public CompoundTag m_5995_() {
        // The Working flag travels in the update tag; load applies it only when the key is
        // present, and the save method here never writes it.
        CompoundTag tag = super.m_187482_();
        tag.m_128379_("Working", this.controls.working());
        return tag;
    }

    /** The machine's controls. */
    public MachineControls controls() {
        return this.controls;
    }

    /** Updates the block state's tier to match the installed controls tier, server-side. */
    void syncTierModel() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        net.minecraft.world.level.block.state.BlockState state = m_58900_();
        IntegerProperty tier = PortableMachineBlock.MACHINE_TIER;
        int installed = this.controls.tier();
        if (state.m_61138_(tier) && state.m_61143_(tier) != installed) {
            // Flag 2 sends the new state to clients.
            this.f_58857_.m_7731_(this.f_58858_, state.m_61124_(tier, installed), 2);
        }
    }

    /** 1 for ordinary machines; parallel machines use the lane count of their controls. */
    public int processingLanes() {
        return this instanceof ParallelMachine ? this.controls.lanes() : 1;
    }

    /**
     * Rotates {@code step} by the game time, so a different lane comes first each tick.
     */
    protected int laneOrder(int step) {
        // With 4 lanes at game time 10 the offset is 2, so step 0 maps to lane 2 and step 3 to
        // lane 1; a machine with one lane always gets lane 0.
        return (step + (int) (this.f_58857_.m_46467_() % processingLanes())) % processingLanes();
    }

    /** Advances one factory lane; returns true on the tick the lane completes. */
    protected boolean advance(int lane, ResourceLocation recipe, int durationTicks) {
        return advance(lane, recipe, durationTicks, true);
    }

    /**
     * Advances one factory lane; returns true on the tick the lane completes. When the tick can't be paid for
     * or the machine can't operate, the work waits with progress intact. With {@code consumeEnergy} false, the
     * lane runs at its base duration and does not charge power per tick.
     */
    protected boolean advance(int lane, ResourceLocation recipe, int durationTicks, boolean consumeEnergy) {
        // Switching recipe on a lane discards its progress.
        if (this.jobs[lane] != null && !this.jobs[lane].equals(recipe)) {
            clearWork(lane);
        }
        this.jobs[lane] = recipe;
        // Only energy-consuming lanes let the controls reshape the base duration.
        int target = consumeEnergy ? this.controls.duration(durationTicks) : durationTicks;
        if (this.durations[lane] > 0 && this.durations[lane] != target) {
            // Duration changed mid-craft: scale progress to the new duration.
            this.work[lane] = (int) ((long) this.work[lane] * target / this.durations[lane]);
        }
        this.durations[lane] = target;
        // Returns before markWorking and the increment, so a tick that can't be paid for leaves
        // progress where it was.
        if (consumeEnergy ? !this.controls.payForTick() : !this.controls.canOperate()) return false;
        this.controls.markWorking();
        // With a duration of 40 the fortieth successful tick returns true and the lane restarts
        // from 0.
        boolean done = ++this.work[lane] >= this.durations[lane];
        if (done) this.work[lane] = 0;
        m_6596_();
        return done;
    }

    /** Clears one lane's progress. */
    protected void clearWork(int lane) {
        if (this.work[lane] != 0) {
            this.work[lane] = 0;
            m_6596_();
        }
        this.jobs[lane] = null;
    }

    /** Imports the single-counter progress from a saved tag that has no per-lane work yet. */
    protected void importWork(CompoundTag tag, int legacyWork) {
        // Lane 0 only, and only when no per-lane array was saved; a negative legacy value becomes
        // 0.
        if (!tag.m_128441_("FactoryWork")) this.work[0] = Math.max(legacyWork, 0);
    }

    public int work(int lane) {
        return this.work[lane];
    }

    public int duration(int lane) {
        // At least 1, so scaledWork never divides by zero before a lane has run.
        return Math.max(1, this.durations[lane]);
    }

    /** 0-1000 progress for the menu bars. */
    public int scaledWork(int lane) {
        // Work 15 of 40 gives 375; progress above the duration is capped at 1000.
        return (int) Math.min(1000, work(lane) * 1000L / duration(lane));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Each side gets the energy port from the controls; a removed block entity falls through
        // to the parent.
        if (capability == CapabilityEnergy.ENERGY && !m_58901_()) return this.controls.energyPort(side).cast();
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Also invalidates the handles the controls gave out.
        this.controls.invalidate();
    }

    public boolean isAutoOutputConfigured() {
        return this.autoOutput;
    }

    public boolean isAutoOutputEnabled() {
        // Enabled when set directly, or when the redstone flag is set while the controls are not
        // powered.
        return this.autoOutput || (!this.controls.powered() && this.redstoneOutput);
    }

    public void setAutoOutput(boolean value) {
        this.autoOutput = value;
        syncSettings();
    }

    public void neighborChanged() {
        this.checkPower = true;
    }

    protected void updatePower() {
        if (!this.checkPower) return;
        this.checkPower = false;

        // Only read after a neighbour change; settings are synced only when the value actually
        // flips.
        boolean signal = this.f_58857_.m_46753_(this.f_58858_);

        if (this.redstoneOutput != signal) {
            this.redstoneOutput = signal;
            syncSettings();
        }
    }

    protected void pushOutputDown(ItemStackHandler inventory, int slot) {
        ItemStack stack = inventory.getStackInSlot(slot);
        if (stack.m_41619_()) return;

        // Offers the stack to each loaded neighbouring inventory on a side whose item eject is enabled.
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = this.f_58858_.m_142300_(direction);
            // Unloaded neighbours are skipped, so pushing output never reaches into unloaded
            // chunks.
            if (!this.controls.eject(MachineControls.Channel.ITEMS, direction) || !this.f_58857_.m_46805_(neighbour)) continue;

            // Looked up at the neighbour's centre through its face that touches this machine.
            Pair<IItemHandler, Object> handler = VanillaInventoryCodeHooks.getItemHandler(this.f_58857_,
                    neighbour.m_123341_() + 0.5D, neighbour.m_123342_() + 0.5D, neighbour.m_123343_() + 0.5D,
                    direction.m_122424_()).orElse(null);

            if (handler != null) {
                // A copy is offered, and the slot changes only when the remainder's count differs
                // from what was there.
                ItemStack sent = ItemHandlerHelper.insertItemStacked(handler.getKey(), stack.m_41777_(), false);
                if (sent.m_41613_() != stack.m_41613_()) inventory.setStackInSlot(slot, sent);
                // Stops once everything is placed; otherwise the remainder goes on to the next
                // side.
                if (sent.m_41619_()) return;
                stack = sent;
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("AutoOutput", this.autoOutput);
        tag.m_128379_("AutoOutputByRedstone", this.redstoneOutput);
        tag.m_128365_("MachineControls", this.controls.save());

        // Arrays are saved at full lane length; jobs are keyed by lane index, and cleared lanes
        // are left out.
        tag.m_128385_("FactoryWork", this.work);
        tag.m_128385_("FactoryDurations", this.durations);
        CompoundTag jobTags = new CompoundTag();
        for (int index = 0; index < this.jobs.length; index++) {
            if (this.jobs[index] != null) jobTags.m_128359_(Integer.toString(index), this.jobs[index].toString());
        }
        tag.m_128365_("FactoryJobs", jobTags);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.autoOutput = tag.m_128471_("AutoOutput");
        this.redstoneOutput = tag.m_128471_("AutoOutputByRedstone");
        // Forces a fresh signal read after loading, since the saved flag may be stale.
        this.checkPower = true;
        this.controls.load(tag.m_128469_("MachineControls"));
        if (tag.m_128441_("Working")) this.controls.setWorkingFromNetwork(tag.m_128471_("Working"));

        int[] savedWork = tag.m_128465_("FactoryWork");
        int[] savedDurations = tag.m_128465_("FactoryDurations");
        CompoundTag jobTags = tag.m_128469_("FactoryJobs");
        for (int index = 0; index < this.work.length; index++) {
            // Missing or shorter arrays leave the extra lanes at 0, and negative values are
            // clamped to 0.
            this.work[index] = index < savedWork.length ? Math.max(0, savedWork[index]) : 0;
            this.durations[index] = index < savedDurations.length ? Math.max(0, savedDurations[index]) : 0;
            String job = jobTags.m_128461_(Integer.toString(index));
            // A lane with no saved entry reads as empty and is left without a job.
            this.jobs[index] = job.isEmpty() ? null : ResourceLocation.m_135820_(job);
        }
    }
}
