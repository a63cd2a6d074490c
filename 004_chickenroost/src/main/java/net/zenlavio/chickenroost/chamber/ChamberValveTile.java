/*
 * Runs a multiblock chamber from valve block entities. One valve becomes the controller: on each
 * tick it re-validates the structure, runs the recipes and holds the items, the stored input
 * gases, the output gas and the job progress. Other valves in the structure point at that
 * controller, and their gas, item and energy capabilities forward every call to its state. A valve
 * outside a formed chamber tries discovery now and then, and discovery leads to assemble on the
 * controller. Full state is saved to NBT, and a smaller tag carries only the visual flags to
 * clients.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mekanism.api.Action;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.MachineControls;
import net.zenlavio.crlib.util.MekanismGasEgg;

public final class ChamberValveTile extends AutoOutputTile {
    public static final int ENERGY_CAPACITY = 2_000_000;
    public static final int TANK_CAPACITY = 10_000;

    /**
     * Slot indices of the three-slot handler. INPUT accepts any item. GAS_CONTAINER accepts only
     * items with a gas handler capability and holds one. OUTPUT refuses inserts, so process fills
     * it with setStackInSlot.
     */
    static final int INPUT = 0, OUTPUT = 1, GAS_CONTAINER = 2;
    /**
     * Ticks between structure checks on a formed chamber. A value taken from the position is added
     * to the time, so different chambers run the check on different ticks.
     */
    private static final int CHECK_INTERVAL = 40;

    /**
     * Stored input gases, keyed by gas registry id. storeGas drops an entry whose amount falls to
     * zero or below, so a missing key means zero, which inputAmount returns.
     */
    private final Map<ResourceLocation, Integer> gas = new HashMap<>();
    private final ItemStackHandler items = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot == INPUT || (slot == GAS_CONTAINER
                    && stack.getCapability(MekanismGasEgg.GAS_HANDLER).isPresent());
        }

        @Override
        public int getSlotLimit(int slot) {
            return slot == GAS_CONTAINER ? 1 : super.getSlotLimit(slot);
        }
    };
    /**
     * Every LazyOptional handed out by getCapability, kept so clearPorts can invalidate all of
     * them at once.
     */
    private final List<LazyOptional<?>> ports = new ArrayList<>();
    private LazyOptional<IGasHandler> gasPort = LazyOptional.empty();
    private LazyOptional<IItemHandler> itemPort = LazyOptional.empty();
    private LazyOptional<IEnergyStorage> energyPort = LazyOptional.empty();

    /**
     * Valves recorded by this controller at its last assembly. suspend refreshes their ports
     * before the list is emptied.
     */
    private List<ChamberValveTile> members = List.of();
    private BlockPos controllerPos;
    private BlockPos structureOrigin;
    /**
     * Last assembly revision that discovery ran against. The starting value of -1 forces the first
     * discovery attempt.
     */
    private long checkedRevision = -1;
    private GasStack outputGas = GasStack.EMPTY;
    /**
     * When drainGas is set, a GAS_OUTPUT port drains that stored input gas instead of outputGas.
     */
    private ResourceLocation drainGas, selectedRecipe, job;
    /**
     * formed is true only while assembled. assembling tells the controller path in tick to keep
     * trying. lit, crafting and muted are the last visual flags sent to clients.
     */
    private boolean formed, assembling, lit, crafting, workingThisTick, muted;
    /**
     * Ticks of work done toward duration on the current job.
     */
    private int progress;

    private int duration;

    public ChamberValveTile(BlockPos pos, BlockState state) {
        super(Chamber.TILE.get(), pos, state, ENERGY_CAPACITY);
    }

    public boolean isFormed() {
        return formed;
    }

    public boolean lit() {
        return lit;
    }

    public boolean crafting() {
        return crafting;
    }

    public static int size() {
        return ChamberStructure.SIZE;
    }

    public BlockPos origin() {
        // Falls back to this valve's own position until an origin has been set by assembly or
        // loading.
        return structureOrigin == null ? m_58899_() : structureOrigin;
    }

    private boolean isController() {
        return m_58899_().equals(controllerPos);
    }

    ChamberValveBlock.Port mode() {
        return m_58900_().m_61143_(ChamberValveBlock.PORT);
    }

    ResourceLocation drainGas() {
        return drainGas;
    }

    ResourceLocation selectedRecipe() {
        return selectedRecipe;
    }

    ItemStackHandler inventory() {
        return items;
    }

    int inputAmount(ResourceLocation id) {
        return gas.getOrDefault(id, 0);
    }

    int tankCapacity() {
        // The base TANK_CAPACITY is adjusted through the machine controls, so upgrades can change
        // it.
        return controls().tankCapacity(TANK_CAPACITY);
    }

    GasStack outputGas() {
        return outputGas;
    }

    int progress() {
        return progress;
    }

    int duration() {
        return duration;
    }

    /**
     * Builds the tooltip lines. The status is chosen in this order: working, then paused when
     * redstone blocks work, then no_energy, then idle. The percentage uses long math, so progress
     * 30 of duration 120 gives 25.
     */
    List<Component> inspection(boolean detailed) {
        var result = new ArrayList<Component>();
        var state = crafting
                ? "working"
                : !allowsRedstone()
                ? "paused" : controls().energy() == 0 ? "no_energy" : "idle";
        result.add(new TranslatableComponent("roost.chamber.jade." + state));
        if (crafting && duration > 0) result.add(new TranslatableComponent(
                "roost.chamber.jade.progress", progress * 100L / duration));

        result.add(new TranslatableComponent("roost.chamber.energy",
                controls().energy(), controls().capacity()));

        inspectSlot(result, INPUT, "input");
        inspectSlot(result, OUTPUT, "output");
        inspectSlot(result, GAS_CONTAINER, "container");

        if (!outputGas.isEmpty()) result.add(new TranslatableComponent(
                "roost.chamber.jade.gas_output",
                outputGas.getTextComponent(), outputGas.getAmount()));

        // Without detail only a count of gases is shown. With detail the first five by id are
        // listed, plus a line for the rest, so seven gases give five lines and "2 more".
        if (!gas.isEmpty()) {
            if (!detailed) result.add(new TranslatableComponent(
                    "roost.chamber.jade.gas_count", gas.size()));
            else {
                gas.entrySet().stream().sorted(Map.Entry.comparingByKey()).limit(5).forEach(entry -> {
                    // Ids that are no longer in the gas registry get no line, but they still count
                    // toward gas.size().
                    var type = MekanismAPI.gasRegistry().getValue(entry.getKey());
                    if (type != null) result.add(new TranslatableComponent(
                            "roost.chamber.jade.gas_input", type.getTextComponent(), entry.getValue()));
                });
                if (gas.size() > 5) result.add(new TranslatableComponent(
                        "roost.chamber.jade.more_gases", gas.size() - 5));
            }
        }
        return result;
    }

    private void inspectSlot(List<Component> result, int slot, String label) {
        var stack = items.getStackInSlot(slot);
        if (!stack.m_41619_()) result.add(new TranslatableComponent(
                "roost.chamber.jade.item",
                new TranslatableComponent("roost.chamber." + label),
                stack.m_41786_(),
                stack.m_41613_()));
    }

    /**
     * Lists all non-empty gases sorted by registry name. This fixed order gives each gas a stable
     * tank index on a GAS_INPUT port.
     */
    static List<Gas> gasTypes() {
        return MekanismAPI.gasRegistry().getValues().stream()
                .filter(gas -> !gas.isEmptyType())
                .sorted(Comparator.comparing(ForgeRegistryEntry::getRegistryName))
                .toList();
    }

    /**
     * Returns null when the controller position is unset, the level is absent, or the level check
     * at that position fails. It also returns null when the block entity there is not a valve that
     * sees itself as controller.
     */
    ChamberValveTile controller() {
        if (controllerPos == null || f_58857_ == null || !f_58857_.m_46805_(controllerPos)) return null;
        if (isController()) return this;
        return f_58857_.m_7702_(controllerPos) instanceof ChamberValveTile valve && valve.isController()
                ? valve : null;
    }

    /**
     * Called on the controller with the full valve list. Any valve that did not already point
     * here, or was not already a member, is re-linked to this position and origin and refreshes
     * its ports, so its neighbours query the capabilities again.
     */
    void assemble(BlockPos origin, List<ChamberValveTile> valves) {
        // Read before formed is set, so the shell activation and the block update below happen
        // only when the chamber goes from unformed to formed.
        var first = !formed;
        assembling = true;
        formed = true;
        structureOrigin = origin.m_7949_();
        for (var member : valves) if (!m_58899_().equals(member.controllerPos)
                || !members.contains(member)) {
            member.controllerPos = m_58899_().m_7949_();
            member.structureOrigin = structureOrigin;
            member.m_6596_();
            member.refreshPorts();
        }
        // Replaced by an immutable copy, so later changes to the caller's list do not affect the
        // members.
        members = List.copyOf(valves);
        if (first) updateShell(true);
        syncVisual();
        if (first) {
            var state = m_58900_();
            f_58857_.m_7260_(m_58899_(), state, state, 2);
        }
        m_6596_();
    }

    /**
     * Walks each shell offset from the origin. It skips positions that fail the level check and
     * blocks without the FORMED property. CONTROLLER becomes true only at this valve's own
     * position, and only when activating. A block is written only when its state actually changes.
     */
    private void updateShell(boolean active) {
        for (var offset : ChamberStructure.shell()) {
            var pos = origin().m_141952_(offset);
            if (!f_58857_.m_46805_(pos)) continue;
            var state = f_58857_.m_8055_(pos);
            if (!state.m_61138_(ChamberCasingBlock.FORMED)) continue;
            var updated = state.m_61124_(ChamberCasingBlock.FORMED, active);
            if (updated.m_61138_(ChamberValveBlock.CONTROLLER)) {
                updated = updated.m_61124_(ChamberValveBlock.CONTROLLER,
                        active && pos.equals(m_58899_()));
            }
            if (state != updated) {
                f_58857_.m_7731_(pos, updated, 2);
            }
        }
    }

    /**
     * With retry true, assembling stays set and the shell and job are kept, so tick re-forms the
     * chamber once the structure is loaded again. With retry false, the shell is deactivated, this
     * block's controller flag is cleared and the job is reset.
     */
    void suspend(boolean retry) {
        formed = false;
        assembling = retry;
        ChamberAssemblies.detach((ServerLevel) f_58857_, origin(), m_58899_());
        if (!retry) {
            updateShell(false);
            var state = f_58857_.m_8055_(m_58899_());
            if (state.m_60713_(Chamber.VALVE.get()) && state.m_61143_(ChamberValveBlock.CONTROLLER)) {
                f_58857_.m_7731_(m_58899_(), state
                                .m_61124_(ChamberValveBlock.CONTROLLER, false)
                                .m_61124_(ChamberCasingBlock.FORMED, false),
                        2);
            }
        }
        // Members are refreshed before the list is emptied, so their controller lookups fail and
        // their ports no longer forward to this chamber.
        for (var member : members) member.refreshPorts();
        members = List.of();
        if (!retry) resetJob();
        syncVisual();
        m_6596_();
    }

    /**
     * The controller path runs while assembling. Any other valve returns early while its
     * controller is formed. Otherwise it tries discovery on every tenth tick, but skips the
     * attempt when the assembly revision has not changed, unless it is also the hundredth tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ChamberValveTile valve) {
        var server = (ServerLevel) level;
        var time = level.m_46467_();

        if (valve.isController() && valve.assembling) {
            if (!ChamberStructure.loaded(level, valve.origin())) {
                // Pause while the structure is not fully loaded; assembly is retried later.
                if (valve.formed) valve.suspend(true);
                return;
            }
            // A formed chamber re-validates its structure every CHECK_INTERVAL ticks.
            if (valve.formed && (time + pos.m_121878_()) % CHECK_INTERVAL != 0
                    || ChamberAssemblies.form(server, valve.origin())) {
                valve.fillOutputContainer();
                valve.workingThisTick = false;
                valve.process();
                valve.syncVisual();
            } else valve.suspend(false);
            return;
        }

        var owner = valve.controller();
        if (owner != null && owner.isFormed()) return;
        // floorMod keeps the remainder non-negative, so the sum still lands on zero every tenth
        // tick even when it is negative.
        if (Math.floorMod(time + pos.m_121878_(), 10) != 0) return;

        var revision = ChamberAssemblies.revision(server, pos);
        if (revision == valve.checkedRevision
                && Math.floorMod(time + pos.m_121878_(), 100) != 0) return;
        valve.checkedRevision = revision;
        if (ChamberStructure.discover(valve)) return;
        // Discovery failed, so a shell left marked FORMED is turned back off.
        if (state.m_61143_(ChamberCasingBlock.FORMED)) valve.updateShell(false);
    }

    /**
     * Finishes a job after duration ticks. When redstone disallows work, process returns before
     * resetJob, so progress is kept while paused. A missing input, or a recipe that cannot be
     * used, resets the job.
     */
    private void process() {
        var input = items.getStackInSlot(INPUT);
        if (input.m_41619_()) {
            resetJob();
            return;
        }
        var recipe = recipeFor(input);
        if (!allowsRedstone()) return;
        if (recipe != null && canUse(recipe, input)) {
            if (!recipe.id().equals(job)) resetJob();
            workingThisTick = true;
            job = recipe.id();
            // The duration is recomputed on every tick through the controls, so speed upgrades
            // take effect in the middle of a job.
            int nextDuration = controls().duration(recipe.duration());
            if (duration > 0 && duration != nextDuration) {
                // Progress is rescaled so the share already done is kept. For example, 50 of 100
                // becomes 20 when the new duration is 40. The long cast keeps the product from
                // overflowing.
                progress = (int) ((long) progress * nextDuration / duration);
            }
            duration = nextDuration;
            if (++progress >= duration) {
                // Make sure the structure is still intact before producing the output.
                if (ChamberStructure.scan(f_58857_, origin()).isEmpty()) {
                    suspend(false);
                    return;
                }
                // If energy cannot be consumed, nothing is used up or produced, but the job is
                // still reset below.
                if (controls().consumeRecipeEnergy(controls().recipeEnergy(recipe.energy()))) {
                    items.extractItem(INPUT, 1, false);
                    // Each required gas is reduced by the recipe amount. canUse already checked
                    // there is enough, and an entry that reaches zero is removed.
                    recipe.gases().forEach((id, amount) -> storeGas(id, inputAmount(id) - amount));
                    var result = recipe.output().m_41777_();
                    // The output copy is grown by the count already in the slot. canUse already
                    // checked that the stacks match and fit.
                    result.m_41769_(items.getStackInSlot(OUTPUT).m_41613_());
                    items.setStackInSlot(OUTPUT, result);
                    // The amounts add up on the recipe's gas type. canUse already made sure the
                    // tank was empty or held that type and had room.
                    if (!recipe.gasOutput().isEmpty()) {
                        outputGas = new GasStack(recipe.gasOutput(),
                                outputGas.getAmount() + recipe.gasOutput().getAmount());
                    }
                    strike();
                }
                resetJob();
            }
            m_6596_();
        } else resetJob();
    }

    /**
     * A selected recipe is used while it still matches the input, and a stale selection is
     * cleared. Without a selection, a recipe is returned only when exactly one matches, so two or
     * more matches give null and need an explicit selection.
     */
    private ChamberRecipe recipeFor(ItemStack input) {
        var recipes = f_58857_.m_7465_();
        if (selectedRecipe != null) {
            if (recipes.m_44043_(selectedRecipe).orElse(null) instanceof ChamberRecipe choice
                    && choice.input().test(input)) {
                return choice;
            }
            selectRecipe(null);
        }
        ChamberRecipe only = null;
        for (var candidate : recipes.m_44013_(Chamber.RECIPE.get())) {
            if (!candidate.input().test(input)) continue;
            if (only != null) return null;
            only = candidate;
        }
        return only;
    }

    /**
     * A null id clears the selection. A non-null id must name a chamber recipe that matches the
     * current input, or the call returns false and changes nothing. Any change resets the running
     * job.
     */
    boolean selectRecipe(ResourceLocation id) {
        if (id != null && (!(f_58857_.m_7465_().m_44043_(id).orElse(null) instanceof ChamberRecipe recipe)
                || !recipe.input().test(items.getStackInSlot(INPUT)))) {
            return false;
        }
        if (!Objects.equals(selectedRecipe, id)) {
            selectedRecipe = id;
            resetJob();
            m_6596_();
        }
        return true;
    }

    /**
     * The output slot must be empty or hold a stack that passes the comparison with the result.
     * The combined count must also fit within the smaller of the slot limit and the result's
     * limit: with 60 present and 8 produced, 68 > 64 fails.
     */
    private boolean canUse(ChamberRecipe recipe, ItemStack input) {
        if (!recipe.input().test(input)
                || controls().recipeEnergy(recipe.energy()) > controls().energy()) {
            return false;
        }
        var present = items.getStackInSlot(OUTPUT);
        var result = recipe.output();
        if (!present.m_41619_() && !ItemStack.m_150942_(result, present)
                || result.m_41613_() + present.m_41613_()
                > Math.min(items.getSlotLimit(OUTPUT), result.m_41741_())) {
            return false;
        }

        var product = recipe.gasOutput();
        // The gas output is refused when the tank holds a different type, or when the added amount
        // would exceed tankCapacity.
        if (!product.isEmpty() && (!outputGas.isEmpty()
                && outputGas.getType() != product.getType()
                || outputGas.getAmount() + product.getAmount() > tankCapacity())) {
            return false;
        }

        for (var requirement : recipe.gases().entrySet()) {
            if (inputAmount(requirement.getKey()) < requirement.getValue()) return false;
        }
        return true;
    }

    /**
     * IGNORED always allows work. Otherwise the chamber counts as powered when any shell position
     * passes the level check. NORMAL then needs power, and every other mode needs no power.
     */
    private boolean allowsRedstone() {
        var mode = controls().redstone();
        if (mode == MachineControls.Redstone.IGNORED) return true;
        var pos = new BlockPos.MutableBlockPos();
        boolean powered = false;
        for (var offset : ChamberStructure.shell()) if (f_58857_.m_46753_(pos.m_175306_(origin(), offset))) {
            powered = true;
            break;
        }
        return powered == (mode == MachineControls.Redstone.NORMAL);
    }

    private void resetJob() {
        // A change is reported only when there was a job or progress to clear, which avoids
        // needless saves.
        if (job != null || progress != 0) m_6596_();
        job = null;
        progress = 0;
        duration = 0;
    }

    private void strike() {
        if (!(f_58857_ instanceof ServerLevel server)) return;
        // Visual-only lightning: the spawn packet is sent to nearby players, the entity is never added.
        var lightning = EntityType.f_20465_.m_20615_(server);
        if (lightning == null) return;
        double offset = size() / 2.0;
        var origin = origin();
        lightning.m_6027_(origin.m_123341_() + offset, origin.m_123342_() + size(),
                origin.m_123343_() + offset);
        var packet = lightning.m_5654_();
        // Only players whose squared distance to the bolt is under 96 squared, meaning within 96
        // blocks, receive the packet.
        for (var player : server.m_6907_()) if (player.m_20280_(lightning) < 96 * 96) {
            player.f_8906_.m_141995_(packet);
        }
    }

    /**
     * Offers the whole output gas to the container in GAS_CONTAINER and keeps what was not taken.
     * A change is reported only if some gas actually moved.
     */
    private void fillOutputContainer() {
        if (outputGas.isEmpty()) return;
        items.getStackInSlot(GAS_CONTAINER).getCapability(MekanismGasEgg.GAS_HANDLER).ifPresent(handler -> {
            var remaining = handler.insertChemical(outputGas.copy(), Action.EXECUTE);
            if (remaining.getAmount() != outputGas.getAmount()) {
                outputGas = remaining;
                m_6596_();
            }
        });
    }

    private void storeGas(ResourceLocation id, int amount) {
        if (amount <= 0) gas.remove(id);
        else gas.put(id, amount);
        m_6596_();
    }

    /** An energy upgrade stays installed while the stored energy exceeds the capacity without it. */
    ItemStack removeUpgrade(MachineControls.Upgrade upgrade) {
        if (upgrade == MachineControls.Upgrade.ENERGY
                && controls().energy() > controls().capacityAfterRemovingEnergyUpgrade()) {
            return ItemStack.f_41583_;
        }
        // Takes the largest stored amount across the output gas and every input gas. For example,
        // output 3000 with inputs 5000 and 12000 gives 12000, which is passed to uninstall
        // together with the base tank capacity.
        int fluid = (int) outputGas.getAmount();
        for (int amount : gas.values()) fluid = Math.max(fluid, amount);
        return controls().uninstall(upgrade, fluid, TANK_CAPACITY);
    }

    void syncVisual() {
        // crafting needs a formed chamber that did work this tick. lit also holds when energy is
        // stored. A block update goes out only when one of the three flags differs from the last
        // value sent.
        boolean active = formed && workingThisTick;
        boolean powered = formed && (controls().energy() > 0 || active);
        boolean silent = controls().soundVolume() == 0;
        if (active == crafting && powered == lit && silent == muted) return;
        lit = powered;
        crafting = active;
        muted = silent;
        var state = m_58900_();
        f_58857_.m_7260_(m_58899_(), state, state, 2);
    }

    public @Override String machineSound() {
        return lit ? crafting ? "chamber_work" : "chamber_idle" : null;
    }

    public @Override boolean isMachineSoundMuted() {return muted;}

    public @Override Vec3 machineSoundPosition() {
        return getRenderBoundingBox().m_82399_();
    }

    public @Override int machineSoundRange() {return 32;}

    @Override
    public AABB getRenderBoundingBox() {
        // The block marked CONTROLLER renders across the whole cube, from the origin out to size()
        // blocks on each axis.
        return m_58900_().m_61143_(ChamberValveBlock.CONTROLLER)
                ? new AABB(origin(), origin().m_142082_(size(), size(), size()))
                : super.getRenderBoundingBox();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // The ChamberVisual marker tells the load method to apply only these visual fields and
        // return, leaving the saved server state untouched.
        var tag = new CompoundTag();
        tag.m_128379_("ChamberVisual", true);
        tag.m_128379_("Lit", lit);
        tag.m_128379_("Crafting", crafting);
        tag.m_128379_("Muted", muted);
        if (structureOrigin != null) tag.m_128365_("Origin", NbtUtils.m_129224_(structureOrigin));
        return tag;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (drainGas != null) tag.m_128359_("DrainGas", drainGas.toString());
        if (controllerPos != null) tag.m_128365_("Controller", NbtUtils.m_129224_(controllerPos));
        if (structureOrigin != null) tag.m_128365_("Origin", NbtUtils.m_129224_(structureOrigin));
        if (assembling) tag.m_128379_("Assembling", true);
        // Inventory, gases and job are written only for the controller or a valve that holds
        // something, so empty member valves save just their links.
        if (hasContents() || isController()) {
            tag.m_128365_("Inventory", items.serializeNBT());
            var amounts = new CompoundTag();
            gas.forEach((id, amount) -> amounts.m_128405_(id.toString(), amount));
            tag.m_128365_("GasInputs", amounts);
            tag.m_128365_("GasOutput", outputGas.write(new CompoundTag()));
            if (job != null) tag.m_128359_("Job", job.toString());
            if (selectedRecipe != null) tag.m_128359_("SelectedRecipe", selectedRecipe.toString());
            tag.m_128405_("Progress", progress);
            tag.m_128405_("Duration", duration);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        if (tag.m_128471_("ChamberVisual")) {
            lit = tag.m_128471_("Lit");
            crafting = tag.m_128471_("Crafting");
            muted = tag.m_128471_("Muted");
            structureOrigin = tag.m_128425_("Origin", Tag.TAG_COMPOUND)
                    ? NbtUtils.m_129239_(tag.m_128469_("Origin")) : null;
            return;
        }
        super.m_142466_(tag);
        drainGas = tag.m_128425_("DrainGas", Tag.TAG_STRING)
                ? ResourceLocation.m_135820_(tag.m_128461_("DrainGas")) : null;
        selectedRecipe = tag.m_128425_("SelectedRecipe", Tag.TAG_STRING)
                ? ResourceLocation.m_135820_(tag.m_128461_("SelectedRecipe")) : null;
        controllerPos = tag.m_128425_("Controller", Tag.TAG_COMPOUND)
                ? NbtUtils.m_129239_(tag.m_128469_("Controller")) : null;
        structureOrigin = tag.m_128425_("Origin", Tag.TAG_COMPOUND)
                ? NbtUtils.m_129239_(tag.m_128469_("Origin")) : null;
        assembling = tag.m_128471_("Assembling");
        formed = false;
        gas.clear();
        var amounts = tag.m_128469_("GasInputs");
        for (var key : amounts.m_128431_()) {
            var id = ResourceLocation.m_135820_(key);
            int amount = amounts.m_128451_(key);
            // Entries whose id does not parse, or whose amount is not positive, are dropped.
            if (id != null && amount > 0) gas.put(id, amount);
        }
        items.deserializeNBT(tag.m_128469_("Inventory"));
        outputGas = GasStack.readFromNBT(tag.m_128469_("GasOutput"));
        job = ResourceLocation.m_135820_(tag.m_128461_("Job"));
        // Clears the job when the tag has no Job key at all.
        if (!tag.m_128441_("Job")) job = null;
        progress = tag.m_128451_("Progress");
        duration = tag.m_128451_("Duration");
    }

    /**
     * True when there is any energy, gas, item or installed upgrade, which decides whether save
     * writes the inventory section.
     */
    boolean hasContents() {
        return controls().energy() != 0 || !gas.isEmpty() || !outputGas.isEmpty()
                || !items.getStackInSlot(INPUT).m_41619_() || !items.getStackInSlot(OUTPUT).m_41619_()
                || !items.getStackInSlot(GAS_CONTAINER).m_41619_() || controls().count(MachineControls.Upgrade.ENERGY)
                + controls().count(MachineControls.Upgrade.SPEED)
                + controls().count(MachineControls.Upgrade.MUFFLING) > 0;
    }

    /**
     * Starts from the full saved data and removes the controller, assembling and origin entries,
     * so the data no longer ties to a structure.
     */
    CompoundTag portableData() {
        var tag = m_187482_();
        tag.m_128473_("Controller");
        tag.m_128473_("Assembling");
        tag.m_128473_("Origin");
        return tag;
    }

    /**
     * Returns null when m_58901_() is true, when there is no controller or it is not formed, or
     * when this valve's port mode is not the one expected. Port handlers therefore stop working as
     * soon as any of these changes.
     */
    private ChamberValveTile activeController(ChamberValveBlock.Port expected) {
        var core = controller();
        return m_58901_() || core == null || !core.formed || mode() != expected ? null : core;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Only these three capabilities are intercepted. A sided query must come through an
        // external face of the chamber, while a null side skips that check. Each port mode answers
        // only its own capability, and it builds its handler once and tracks it until the ports
        // are refreshed.
        if (capability == MekanismGasEgg.GAS_HANDLER
                || capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY
                || capability == CapabilityEnergy.ENERGY) {
            var key = mode();
            var core = activeController(key);
            return core == null || side != null
                    && !ChamberStructure.externalFace(core.origin(), m_58899_(), side)
                    ? LazyOptional.empty()
                    : switch (key) {
                case GAS_INPUT, GAS_OUTPUT -> {
                    if (capability != MekanismGasEgg.GAS_HANDLER) yield LazyOptional.empty();
                    if (!gasPort.isPresent()) gasPort = track(new GasPort(key));
                    yield gasPort.cast();
                }
                case ITEM_INPUT, ITEM_OUTPUT -> {
                    if (capability != CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
                        yield LazyOptional.empty();
                    }
                    if (!itemPort.isPresent()) itemPort = track(new ItemPort(key));
                    yield itemPort.cast();
                }
                case ENERGY -> capability == CapabilityEnergy.ENERGY
                        ? energyPort.isPresent()
                        ? energyPort.cast() : ((energyPort = track(new EnergyPort())).cast())
                        : LazyOptional.empty();
                default -> LazyOptional.empty();
            };
        }
        return super.getCapability(capability, side);
    }

    /**
     * Registers the optional so clearPorts can invalidate it later.
     */
    private <T> LazyOptional<T> track(T handler) {
        var optional = LazyOptional.of(() -> handler);
        ports.add(optional);
        return optional;
    }

    /**
     * Does nothing when both the mode and the drain gas already match. Otherwise it changes the
     * block's PORT property and refreshes the ports, so handlers built with the old mode are
     * invalidated.
     */
    void configurePort(ChamberValveBlock.Port port, ResourceLocation gasId) {
        if (mode() == port && Objects.equals(drainGas, gasId)) return;
        drainGas = gasId;
        var state = m_58900_();
        f_58857_.m_7731_(m_58899_(), state.m_61124_(ChamberValveBlock.PORT, port), 2);
        m_6596_();
        refreshPorts();
    }

    // Invalidates the port capabilities and notifies neighbours so they query them again.
    void refreshPorts() {
        clearPorts();
        if (f_58857_ != null && !f_58857_.f_46443_ && !m_58901_()) {
            f_58857_.m_46672_(m_58899_(), m_58900_().m_60734_());
        }
    }

    /**
     * The list is copied and cleared before invalidation. Handlers created by listeners during
     * invalidation therefore land in the fresh list and survive.
     */
    private void clearPorts() {
        var invalidated = List.copyOf(ports);
        ports.clear();
        gasPort = LazyOptional.empty();
        itemPort = LazyOptional.empty();
        energyPort = LazyOptional.empty();
        invalidated.forEach(LazyOptional::invalidate);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        clearPorts();
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }

    /**
     * A GAS_INPUT port exposes one tank per gas in gasTypes order, fixed when the port is built. A
     * GAS_OUTPUT port exposes a single tank and no types.
     */
    private final class GasPort implements IGasHandler {
        private final ChamberValveBlock.Port key;
        private final List<Gas> types;

        GasPort(ChamberValveBlock.Port key) {
            this.key = key;
            this.types = key == ChamberValveBlock.Port.GAS_INPUT ? gasTypes() : List.of();
        }

        @Override
        public int getTanks() {
            return key == ChamberValveBlock.Port.GAS_INPUT ? types.size() : 1;
        }

        private boolean valid(int tank) {return tank >= 0 && tank < getTanks();}

        @Override
        public GasStack getChemicalInTank(int tank) {
            var core = activeController(key);
            if (core == null || !valid(tank)) return GasStack.EMPTY;
            // The output tank shows either the controller's output gas or, when drainGas is set,
            // that stored input gas.
            if (key == ChamberValveBlock.Port.GAS_OUTPUT) {
                if (drainGas == null) return core.outputGas.copy();
                int amount = core.inputAmount(drainGas);
                var type = MekanismAPI.gasRegistry().getValue(drainGas);
                return type == null || amount == 0 ? GasStack.EMPTY : new GasStack(type, amount);
            }
            var type = types.get(tank);
            int amount = core.inputAmount(type.getRegistryName());
            return amount == 0 ? GasStack.EMPTY : new GasStack(type, amount);
        }

        @Override
        public long getTankCapacity(int tank) {
            var core = activeController(key);
            return core == null || !valid(tank) ? 0 : core.tankCapacity();
        }

        @Override
        public boolean isValid(int tank, GasStack gas) {
            return key == ChamberValveBlock.Port.GAS_INPUT
                    && valid(tank)
                    && !gas.isEmpty()
                    && gas.getType() == types.get(tank);
        }

        @Override
        public void setChemicalInTank(int tank, GasStack gas) {}

        @Override
        public GasStack insertChemical(int tank, GasStack gas, Action action) {
            var core = activeController(key);
            if (core == null || !isValid(tank, gas)) return gas;
            var id = types.get(tank).getRegistryName();
            int current = core.inputAmount(id);
            // Insertion is limited to the free space. With capacity 10000, 9500 stored and 800
            // offered, 500 is added and 300 is returned. max(0, …) keeps the space from going
            // negative when the stored amount exceeds capacity.
            int added = (int) Math.min(gas.getAmount(), Math.max(0, core.tankCapacity() - current));
            if (added > 0 && action.execute()) core.storeGas(id, current + added);
            return added == gas.getAmount() ? GasStack.EMPTY : new GasStack(gas, gas.getAmount() - added);
        }

        @Override
        public GasStack extractChemical(int tank, long amount, Action action) {
            var core = activeController(key);
            // Extraction works only on tank 0 of an output port with a positive amount, so input
            // ports can never be drained.
            if (core == null || key != ChamberValveBlock.Port.GAS_OUTPUT || tank != 0 || amount <= 0) {
                return GasStack.EMPTY;
            }
            var available = getChemicalInTank(tank);
            if (available.isEmpty()) return GasStack.EMPTY;
            long removed = Math.min(available.getAmount(), amount);
            var extracted = new GasStack(available, removed);
            if (action.execute()) {
                // This valve's own drainGas decides whether a stored input gas or the controller's
                // output gas is reduced.
                if (drainGas != null) {
                    core.storeGas(drainGas, (int) (available.getAmount() - removed));
                } else {
                    core.outputGas = new GasStack(available, available.getAmount() - removed);
                    core.m_6596_();
                }
            }
            return extracted;
        }
    }

    /**
     * Maps its single slot to the controller's INPUT or OUTPUT depending on the mode. Inserts go
     * only through ITEM_INPUT and extraction only through ITEM_OUTPUT.
     */
    private final class ItemPort implements IItemHandler {
        private final ChamberValveBlock.Port key;

        ItemPort(ChamberValveBlock.Port key) {this.key = key;}

        private int index() {
            return key == ChamberValveBlock.Port.ITEM_INPUT ? INPUT : OUTPUT;
        }

        @Override
        public int getSlots() {return 1;}

        @Override
        public ItemStack getStackInSlot(int slot) {
            var core = activeController(key);
            return core == null || slot != 0 ? ItemStack.f_41583_ : core.items.getStackInSlot(index());
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            var core = activeController(key);
            return core == null || !isItemValid(slot, stack)
                    ? stack : core.items.insertItem(INPUT, stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            var core = activeController(key);
            if (core == null || key != ChamberValveBlock.Port.ITEM_OUTPUT || slot != 0) {
                return ItemStack.f_41583_;
            }
            return core.items.extractItem(OUTPUT, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {return slot == 0 ? 64 : 0;}

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return key == ChamberValveBlock.Port.ITEM_INPUT && slot == 0;
        }
    }

    /**
     * Receive-only: energy is forwarded to the controller's energy port from its controls, and
     * extraction always returns 0.
     */
    private final class EnergyPort implements IEnergyStorage {
        @Override
        public int receiveEnergy(int amount, boolean simulate) {
            var core = activeController(ChamberValveBlock.Port.ENERGY);
            return core == null ? 0 : core.controls().energyPort(null)
                    .map(energy -> energy.receiveEnergy(amount, simulate)).orElse(0);
        }

        @Override
        public int extractEnergy(int amount, boolean simulate) {return 0;}

        @Override
        public int getEnergyStored() {
            var core = activeController(ChamberValveBlock.Port.ENERGY);
            return core == null ? 0 : core.controls().energy();
        }

        @Override
        public int getMaxEnergyStored() {
            var core = activeController(ChamberValveBlock.Port.ENERGY);
            return core == null ? 0 : core.controls().capacity();
        }

        @Override
        public boolean canExtract() {return false;}

        @Override
        public boolean canReceive() {
            return activeController(ChamberValveBlock.Port.ENERGY) != null;
        }
    }
}
