/*
 * Moves energy, fluid, gas or items from containers beside a pipe's input sides to containers
 * beside the output sides of connected pipes. Each side's PipeMode is packed into two bits of one
 * int. On each server tick, a pending connection refresh runs first; then energy pipes pull
 * energy, and other pipes repeat single transfers while this tick's throughput budget lasts.
 * Output routes come from a breadth-first search over joinable pipes and are cached per pipe until
 * a per-level revision counter changes, which mode changes, loading and chunk unloading all bump.
 * A transfer charges its amount to every pipe on the route's node chain, this pipe included.
 */
package net.zenlavio.chickenroost.pipe;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.VanillaInventoryCodeHooks;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.util.EnergyTransfer;

import org.jetbrains.annotations.Nullable;

public class PipeBlockEntity extends BlockEntity {

	private static final String SIDE_MODES_KEY = "SideModes";

	/**
	 * The order of Direction.values() fixes the bit layout: the side with ordinal k uses bits 2k
	 * and 2k+1, so six sides fill the low 12 bits.
	 */
	private static final Direction[] SIDES = Direction.values();
	private static final int BITS_PER_SIDE = 2;
	/**
	 * Equals 3, which is both the two-bit field mask and, in next(), the number of modes that
	 * non-energy pipes cycle through.
	 */
	private static final int MODE_MASK = (1 << BITS_PER_SIDE) - 1;
	/**
	 * Sets id 1 on every side, giving bits 0, 2, 4, 6, 8 and 10 (1365). ANDing sideModes with it
	 * is nonzero when any side is INPUT or AUTO, because both ids have the low bit set.
	 */
	private static final int INPUT_BITS = modeOnAllSides(PipeMode.INPUT);
	/**
	 * Holds one counter per server level, with weak keys and synchronized access. A level with no
	 * entry reads as revision 0.
	 */
	private static final Map<ServerLevel, Long> NETWORK_REVISIONS = Collections.synchronizedMap(new WeakHashMap<>());

	public enum PipeMode {
		NONE("none", ChatFormatting.GRAY),
		INPUT("input", ChatFormatting.YELLOW),
		OUTPUT("output", ChatFormatting.GREEN),
		AUTO("auto", ChatFormatting.AQUA);

		private static final PipeMode[] MODES = values();

		private final String translationKey;
		private final ChatFormatting color;

		PipeMode(String name, ChatFormatting color) {
			this.translationKey = "roost_chicken.interface.pipemode." + name;
			this.color = color;
		}

		public Component displayName() {
			return new TranslatableComponent(translationKey).m_130940_(color);
		}

		/**
		 * Energy pipes step modulo 4 through all modes. Other pipes step modulo 3, so AUTO is
		 * never reached: OUTPUT (2) goes to (2+1)%3 = 0, NONE, while an energy pipe goes to 3,
		 * AUTO.
		 */
		public PipeMode next(boolean energy) {
			return MODES[(ordinal() + 1) % (energy ? MODES.length : MODE_MASK)];
		}

		public int id() {
			return ordinal();
		}

		/**
		 * Out-of-range ids, such as a corrupted saved value, decode to NONE instead of throwing.
		 */
		public static PipeMode byId(int id) {
			return id >= 0 && id < MODES.length ? MODES[id] : NONE;
		}
	}

	/**
	 * The -1 revision can never equal a level counter, which starts at 0 or 1, so the first
	 * outputs() call always runs the search.
	 */
	private List<OutputEndpoint> cachedOutputs = List.of();
	private long cachedRevision = -1;

	private int sideModes;
	/**
	 * These three values are round-robin cursors for the first input side, the first source slot
	 * and the first output endpoint to try. They are saved with the entity.
	 */
	private int inputSide;
	private int inputSlot;
	private int nextOutput;
	private boolean needsConnectionRefresh = true;
	/**
	 * Keeps one capability instance per side so it can be invalidated when that side's mode
	 * changes.
	 */
	private final EnumMap<Direction, LazyOptional<IEnergyStorage>> energyPorts = new EnumMap<>(Direction.class);
	/**
	 * Holds throughput already used in the tick stored in transferTick. available() resets it
	 * lazily, and Long.MIN_VALUE makes the first call reset it.
	 */
	private long transferTick = Long.MIN_VALUE;
	private int movedThisTick;

	public PipeBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.PIPE.get(), pos, state);
		sideModes = modeOnAllSides(getPipeBlock().defaultMode());
	}

	private PipeBlock getPipeBlock() {
		return (PipeBlock) m_58900_().m_60734_();
	}

	public PipeMode getMode(Direction side) {
		return modeOnSide(sideModes, side);
	}

	public int getSideModes() {
		return sideModes;
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	public CompoundTag m_5995_() {
		return m_187482_();
	}

	public static PipeMode modeOnSide(int modes, Direction side) {
		// Worked example: for the side with ordinal 2 the shift is 4; with modes = 32, (32 >>> 4)
		// & 3 = 2, which is OUTPUT. Shift binds tighter than &, so no parentheses are needed.
		return PipeMode.byId(modes >>> side.ordinal() * BITS_PER_SIDE & MODE_MASK);
	}

	private static int modeOnAllSides(PipeMode mode) {
		int modes = 0;
		for (var side : SIDES)
			modes |= mode.id() << side.ordinal() * BITS_PER_SIDE;
		return modes;
	}

	public PipeMode cycleMode(Direction side) {
		var mode = getMode(side).next(getPipeBlock().movesEnergy());
		var shift = side.ordinal() * BITS_PER_SIDE;
		// Clears this side's two bits, then ORs in the new id, so the other sides stay unchanged.
		sideModes = sideModes & ~(MODE_MASK << shift) | mode.id() << shift;
		// Drops and invalidates the energy port handed out for this side, so neighbours stop using
		// it. The next getCapability call creates a new port or refuses, depending on the new
		// mode.
		var previous = energyPorts.remove(side);
		if (previous != null)
			previous.invalidate();
		invalidateRoutes();
		m_6596_();
		return mode;
	}

	/**
	 * Defers refreshConnections to the next tick instead of running it now. Routes are invalidated
	 * at once.
	 */
	void requestConnectionRefresh() {
		invalidateRoutes();
		needsConnectionRefresh = true;
	}

	@Override
	public void onLoad() {
		super.onLoad();
		invalidateRoutes();
	}

	@Override
	public void onChunkUnloaded() {
		super.onChunkUnloaded();
		invalidateRoutes();
	}

	@Override
	public void m_7651_() {
		invalidateRoutes();
		super.m_7651_();
	}

	private void invalidateRoutes() {
		// Only server levels keep route revisions; on other levels this call does nothing.
		if (f_58857_ instanceof ServerLevel server)
			invalidateRoutes(server);
	}

	static void invalidateRoutes(ServerLevel level) {
		// Adds 1 to the counter, or inserts 1 if absent. Every pipe in the level then recomputes
		// its outputs on its next lookup.
		NETWORK_REVISIONS.merge(level, 1L, Long::sum);
	}

	public static void tick(ServerLevel level, BlockPos pos, BlockState state, PipeBlockEntity pipe) {
		// The flag is cleared before the refresh, so each request triggers one refresh.
		if (pipe.needsConnectionRefresh) {
			pipe.needsConnectionRefresh = false;
			pipe.getPipeBlock().refreshConnections(level, pos, pipe);
		}

		var block = pipe.getPipeBlock();
		// Energy pipes only pull here. Pushes from neighbours arrive through CableInput outside
		// the tick.
		if (block.movesEnergy()) {
			pipe.pullEnergy(level);
			return;
		}

		if ((pipe.sideModes & INPUT_BITS) == 0 || pipe.available(level) == 0)
			return;

		var outputs = pipe.outputs(level);
		if (outputs.isEmpty())
			return;

		if (block.movesFluids() || block.movesGas()) {
			// Each call moves one batch and charges it along a route that ends at this pipe. That
			// lowers available() until the loop stops, or it stops earlier when nothing moved.
			while (pipe.available(level) > 0 && pipe.transferFluid(level, outputs, block.movesGas()))
				pipe.m_6596_();
		} else {
			while (pipe.available(level) > 0 && pipe.transferItem(level, outputs))
				pipe.m_6596_();
		}
	}

	private int available(ServerLevel level) {
		if (m_58901_())
			return 0;
		var tick = level.m_46467_();
		// Lazy per-tick reset: the first call in a new game tick zeroes the running total.
		if (transferTick != tick) {
			transferTick = tick;
			movedThisTick = 0;
		}
		var block = getPipeBlock();
		var tier = block.getTier();
		if (block.movesEnergy())
			return tier.energyPerTick - movedThisTick;
		var rate = !block.movesFluids() && !block.movesGas() ? tier.itemsPerSecond : tier.fluidPerSecond;
		var phase = Math.floorMod(tick, 20);
		// Spreads a per-second rate over 20 ticks with integer steps whose sum telescopes to
		// exactly rate per cycle. For rate 30: phase 0 gives 30/20 - 0 = 1, phase 1 gives 60/20 -
		// 30/20 = 2, and all phases sum to 600/20 = 30.
		return (phase + 1) * rate / 20 - phase * rate / 20 - movedThisTick;
	}

	private void pullEnergy(ServerLevel level) {
		if (available(level) <= 0)
			return;
		// Starts at the side after the last one that delivered, so sources are served in turn.
		var first = inputSide;
		for (int offset = 0; offset < SIDES.length && available(level) > 0; offset++) {
			var index = (first + offset) % SIDES.length;
			var side = SIDES[index];
			var mode = getMode(side);
			if (mode != PipeMode.INPUT && mode != PipeMode.AUTO)
				continue;
			var source = getEnergy(level, side);
			// An AUTO side skips a source that can also receive, so such a storage is treated only
			// as a target. INPUT sides pull from it anyway.
			if (source == null || !source.canExtract() || mode == PipeMode.AUTO && source.canReceive())
				continue;
			var sourcePos = f_58858_.m_142300_(side);
			// The budget is re-read for each side because a non-simulated distribution charges
			// this pipe through the route root.
			var moved = distributeEnergy(level, sourcePos, source, available(level), false);
			if (moved > 0)
				inputSide = (index + 1) % SIDES.length;
		}
	}

	/**
	 * With a source, pulls through EnergyTransfer.move. With a null source (a push from
	 * CableInput), offers up to limit to each target through receiveEnergy. When simulating, route
	 * usage is tallied in a local reserved map instead of movedThisTick, and the output cursor
	 * does not move. Returns the total delivered.
	 */
	private int distributeEnergy(ServerLevel level, BlockPos sourcePos, @Nullable IEnergyStorage source, int budget, boolean simulate) {
		var outputs = outputs(level);
		var remaining = budget;
		var first = Math.floorMod(nextOutput, Math.max(1, outputs.size()));
		// Each target position is fed at most once per call, even when several endpoints lead to
		// it.
		var visitedTargets = new HashSet<BlockPos>();
		Map<PipeBlockEntity, Integer> reserved = simulate ? new HashMap<>() : null;
		for (int step = 0; step < outputs.size() && remaining > 0; step++) {
			var index = (first + step) % outputs.size();
			var endpoint = outputs.get(index);
			var targetPos = endpoint.pipePos().m_142300_(endpoint.side());
			// Never routes energy back into the block it came from.
			if (sourcePos.equals(targetPos) || visitedTargets.contains(targetPos))
				continue;
			var pipe = getPipe(level, endpoint.pipePos());
			if (pipe == null)
				continue;
			var mode = pipe.getMode(endpoint.side());
			if (mode != PipeMode.AUTO && mode != PipeMode.OUTPUT)
				continue;
			var target = pipe.getEnergy(level, endpoint.side());
			if (target == null || !target.canReceive())
				continue;
			// The limit is the smallest remaining throughput of any pipe on the route, after
			// simulated reservations, capped at remaining.
			var limit = endpoint.route().available(level, remaining, reserved);
			if (limit == 0)
				continue;
			var moved = source == null
					? target.receiveEnergy(limit, simulate)
					: EnergyTransfer.move(source, target, limit);
			if (moved <= 0)
				continue;
			endpoint.route().spend(moved, reserved);
			visitedTargets.add(targetPos);
			remaining -= moved;
			if (!simulate)
				nextOutput = (index + 1) % outputs.size();
		}
		return budget - remaining;
	}

	@Nullable
	private IEnergyStorage getEnergy(ServerLevel level, Direction side) {
		var neighbor = f_58858_.m_142300_(side);
		// Pipe blocks are not energy sources or targets here; pipe-to-pipe movement only happens
		// through routes.
		if (!level.m_46805_(neighbor) || level.m_8055_(neighbor).m_60734_() instanceof PipeBlock)
			return null;
		var tile = level.m_7702_(neighbor);
		return tile == null ? null : tile.getCapability(CapabilityEnergy.ENERGY, side.m_122424_()).orElse(null);
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// A port is offered only for a non-null side of an energy pipe whose mode is INPUT or
		// AUTO. computeIfAbsent returns the same instance until it is invalidated.
		if (cap == CapabilityEnergy.ENERGY && side != null && !m_58901_() && getPipeBlock().movesEnergy() && acceptsEnergy(side))
			return energyPorts.computeIfAbsent(side, face -> LazyOptional.of(() -> new CableInput(face))).cast();
		return super.getCapability(cap, side);
	}

	private boolean acceptsEnergy(Direction side) {
		var mode = getMode(side);
		return mode == PipeMode.AUTO || mode == PipeMode.INPUT;
	}

	@Override
	public void invalidateCaps() {
		super.invalidateCaps();
		// Invalidates, then clears, so later requests build fresh ports.
		energyPorts.values().forEach(LazyOptional::invalidate);
		energyPorts.clear();
	}

	/**
	 * Scans INPUT sides starting at inputSide and slots starting at inputSlot. It returns after
	 * the first item or container that moves and advances both cursors past it. One inputSlot
	 * value is shared by all sides.
	 */
	private boolean transferItem(ServerLevel level, List<OutputEndpoint> outputs) {
		for (int sideOffset = 0; sideOffset < SIDES.length; sideOffset++) {
			var sideIndex = (inputSide + sideOffset) % SIDES.length;
			var side = SIDES[sideIndex];
			if (getMode(side) != PipeMode.INPUT)
				continue;
			var source = getItems(level, side);
			if (source == null || source.getSlots() == 0)
				continue;
			var sourcePos = f_58858_.m_142300_(side);
			var slots = source.getSlots();
			// floorMod keeps a saved or stale slot cursor inside this handler's slot range.
			var firstSlot = Math.floorMod(inputSlot, slots);
			for (int slotOffset = 0; slotOffset < slots; slotOffset++) {
				var slot = (firstSlot + slotOffset) % slots;
				var resource = source.getStackInSlot(slot);
				if (resource.m_41619_() || !routeItem(level, outputs, sourcePos, source, slot, resource))
					continue;
				inputSide = (sideIndex + 1) % SIDES.length;
				inputSlot = (slot + 1) % slots;
				return true;
			}
		}
		return false;
	}

	private boolean routeItem(ServerLevel level, List<OutputEndpoint> outputs, BlockPos sourcePos, IItemHandler source,
			int slot, ItemStack resource) {
		// A container whose contents can go into an output tank is emptied first. EMPTIED ends the
		// move and BLOCKED stops this slot. NO_TANK or NOT_FILLED fall through to moving the item
		// itself.
		var tankResult = routeContainer(level, outputs, sourcePos, source, slot, resource);
		if (tankResult == PipeTransfers.EmptyingResult.EMPTIED)
			return true;
		if (tankResult == PipeTransfers.EmptyingResult.BLOCKED)
			return false;

		var firstOutput = Math.floorMod(nextOutput, outputs.size());
		for (int outputOffset = 0; outputOffset < outputs.size(); outputOffset++) {
			var outputIndex = (firstOutput + outputOffset) % outputs.size();
			var endpoint = outputs.get(outputIndex);
			var target = getOutput(level, endpoint, sourcePos);
			// An output is skipped unless its route can carry at least one more item this tick.
			if (target == null || endpoint.route().available(level, 1, null) <= 0)
				continue;
			if (PipeTransfers.moveItem(source, slot, resource, target.getItems(level, endpoint.side()), level, sourcePos)) {
				endpoint.route().spend(1, null);
				nextOutput = (outputIndex + 1) % outputs.size();
				return true;
			}
		}
		return false;
	}

	private PipeTransfers.EmptyingResult routeContainer(ServerLevel level, List<OutputEndpoint> outputs,
			BlockPos sourcePos, IItemHandler source, int slot, ItemStack resource) {
		var result = PipeTransfers.EmptyingResult.NO_TANK;
		var firstOutput = Math.floorMod(nextOutput, outputs.size());
		for (int outputOffset = 0; outputOffset < outputs.size(); outputOffset++) {
			var outputIndex = (firstOutput + outputOffset) % outputs.size();
			var endpoint = outputs.get(outputIndex);
			var target = getOutput(level, endpoint, sourcePos);
			var tank = target == null ? null : target.getFluids(level, endpoint.side());
			if (tank == null || endpoint.route().available(level, 1, null) == 0)
				continue;

			// Returns NOT_FILLED at once; other results, apart from EMPTIED, let the next tank be
			// tried. If the loop ends, the result of the last attempt (or NO_TANK) is reported.
			result = PipeTransfers.emptyContainer(source, slot, resource, tank, level, sourcePos);
			if (result == PipeTransfers.EmptyingResult.NOT_FILLED)
				return result;
			if (result == PipeTransfers.EmptyingResult.EMPTIED) {
				endpoint.route().spend(1, null);
				nextOutput = (outputIndex + 1) % outputs.size();
				return result;
			}
		}
		return result;
	}

	private boolean transferFluid(ServerLevel level, List<OutputEndpoint> outputs, boolean gas) {
		for (int sideOffset = 0; sideOffset < SIDES.length; sideOffset++) {
			var sideIndex = (inputSide + sideOffset) % SIDES.length;
			var side = SIDES[sideIndex];
			if (getMode(side) != PipeMode.INPUT)
				continue;

			// Gas needs no source handler; transferGas works from positions and faces instead.
			var source = gas ? null : getFluids(level, side);
			if (!gas && source == null)
				continue;
			var sourcePos = f_58858_.m_142300_(side);
			var firstOutput = Math.floorMod(nextOutput, outputs.size());
			for (int outputOffset = 0; outputOffset < outputs.size(); outputOffset++) {
				var outputIndex = (firstOutput + outputOffset) % outputs.size();
				var endpoint = outputs.get(outputIndex);
				var target = getOutput(level, endpoint, sourcePos);
				if (target == null)
					continue;
				// The budget is the smaller of this pipe's remaining throughput and the route's
				// limit.
				var budget = endpoint.route().available(level, available(level), null);
				if (budget == 0)
					continue;

				int moved;
				if (gas) {
					moved = GasRoostSupport.transferGas(level, sourcePos, side.m_122424_(),
							endpoint.pipePos().m_142300_(endpoint.side()), endpoint.side().m_122424_(), budget);
				} else {
					var destination = target.getFluids(level, endpoint.side());
					// Skips a destination that is the same handler instance as the source.
					if (destination == null || destination == source)
						continue;
					// The final true performs the transfer instead of simulating it.
					moved = FluidUtil.tryFluidTransfer(destination, source, budget, true).getAmount();
				}
				if (moved > 0) {
					endpoint.route().spend(moved, null);
					inputSide = (sideIndex + 1) % SIDES.length;
					nextOutput = (outputIndex + 1) % outputs.size();
					return true;
				}
			}
		}
		return false;
	}

	@Nullable
	private PipeBlockEntity getOutput(ServerLevel level, OutputEndpoint endpoint, BlockPos sourcePos) {
		// Only OUTPUT sides count here, not AUTO, and an endpoint facing the source is skipped.
		if (sourcePos.equals(endpoint.pipePos().m_142300_(endpoint.side())))
			return null;
		var pipe = getPipe(level, endpoint.pipePos());
		return pipe != null && pipe.getMode(endpoint.side()) == PipeMode.OUTPUT ? pipe : null;
	}

	@Nullable
	private IItemHandler getItems(ServerLevel level, Direction side) {
		var neighbor = f_58858_.m_142300_(side);
		if (!level.m_46805_(neighbor) || level.m_8055_(neighbor).m_60734_() instanceof PipeBlock)
			return null;

		// Asks VanillaInventoryCodeHooks at the block centre, through the face that looks back at
		// this pipe. If it finds nothing, a WorldlyContainerHolder block is wrapped in
		// SidedInvWrapper for that face.
		var handler = VanillaInventoryCodeHooks.getItemHandler(level, neighbor.m_123341_() + 0.5,
				neighbor.m_123342_() + 0.5, neighbor.m_123343_() + 0.5, side.m_122424_());
		if (handler.isPresent())
			return handler.get().getKey();

		var state = level.m_8055_(neighbor);
		if (state.m_60734_() instanceof WorldlyContainerHolder holder)
			return new SidedInvWrapper(holder.m_5840_(state, level, neighbor), side.m_122424_());
		return null;
	}

	@Nullable
	private IFluidHandler getFluids(ServerLevel level, Direction side) {
		var neighbor = f_58858_.m_142300_(side);
		// Unlike getItems, this lookup does not exclude pipe blocks.
		if (!level.m_46805_(neighbor))
			return null;
		var tile = level.m_7702_(neighbor);
		return tile == null ? null : tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side.m_122424_()).orElse(null);
	}

	private List<OutputEndpoint> outputs(ServerLevel level) {
		var revision = NETWORK_REVISIONS.getOrDefault(level, 0L);
		if (cachedRevision != revision) {
			cachedOutputs = findOutputs(level);
			cachedRevision = revision;
		}
		return cachedOutputs;
	}

	private List<OutputEndpoint> findOutputs(ServerLevel level) {
		var outputs = new LinkedHashMap<Port, OutputEndpoint>();
		// Search with the highest tier floor first, so endpoints reachable over
		// same-or-higher tier pipes keep those routes before lower tiers are allowed.
		var tier = getPipeBlock().getTier().ordinal();
		// The distance counts hops from this pipe. With maxLength 8, pipes up to 7 hops away are
		// expanded, so a route has at most 8 pipes including this one.
		var maxDistance = getPipeBlock().getTier().maxLength - 1;
		for (int minimum = tier; minimum >= 0; minimum--)
			findOutputs(level, minimum, maxDistance, outputs);
		// putIfAbsent keeps the first route found for each port, so the list is in discovery order
		// and immutable.
		return List.copyOf(outputs.values());
	}

	private void findOutputs(ServerLevel level, int minimum, int maxDistance, Map<Port, OutputEndpoint> outputs) {
		var queue = new ArrayDeque<PipeNode>();
		var visited = new HashSet<BlockPos>();
		queue.add(new PipeNode(this, null, 0));
		// This pipe is the route root (previous null, distance 0), so every route also charges
		// this pipe.
		visited.add(f_58858_);

		while (!queue.isEmpty()) {
			var node = queue.removeFirst();
			var pipe = node.pipe();
			var pos = pipe.f_58858_;

			for (var side : SIDES) {
				var next = pos.m_142300_(side);
				var loaded = level.m_46805_(next);
				var mode = pipe.getMode(side);
				// OUTPUT sides always become endpoints; AUTO sides do only on energy pipes.
				if (mode == PipeMode.OUTPUT || mode == PipeMode.AUTO && pipe.getPipeBlock().movesEnergy()) {
					var neighbor = loaded ? level.m_8055_(next) : null;
					// A port is recorded when the neighbour is unloaded, or when m_60795_ is false
					// and the neighbour is not a pipe.
					if (neighbor == null || !neighbor.m_60795_() && !(neighbor.m_60734_() instanceof PipeBlock))
						outputs.putIfAbsent(new Port(pos, side), new OutputEndpoint(pos, side, node));
				}

				// visited.add marks positions that are not pipes too, so each position is checked
				// once per pass.
				if (!loaded || node.distance() >= maxDistance || !visited.add(next))
					continue;
				var neighbor = getPipe(level, next);
				// Only joinable pipes at or above this pass's tier floor extend the search.
				if (neighbor != null && neighbor.getPipeBlock().getTier().ordinal() >= minimum)
					queue.addLast(new PipeNode(neighbor, node, node.distance() + 1));
			}
		}
	}

	@Nullable
	private PipeBlockEntity getPipe(ServerLevel level, BlockPos pos) {
		if (level.m_46805_(pos) && level.m_7702_(pos) instanceof PipeBlockEntity pipe
				&& !pipe.m_58901_() && getPipeBlock().canJoin(pipe.getPipeBlock()))
			return pipe;
		return null;
	}

	@Override
	protected void m_183515_(CompoundTag output) {
		super.m_183515_(output);
		output.m_128405_(SIDE_MODES_KEY, sideModes);
		output.m_128405_("InputSide", inputSide);
		output.m_128405_("InputSlot", inputSlot);
		output.m_128405_("OutputRR", nextOutput);
	}

	@Override
	public void m_142466_(CompoundTag input) {
		super.m_142466_(input);
		// Prefers the packed SideModes value, then a single Mode value copied to every side, then
		// the block default.
		sideModes = input.m_128441_(SIDE_MODES_KEY) ? input.m_128451_(SIDE_MODES_KEY)
				: modeOnAllSides(input.m_128441_("Mode") ? PipeMode.byId(input.m_128451_("Mode"))
						: getPipeBlock().defaultMode());
		// Only inputSide is normalized here; the slot and output cursors are reduced with floorMod
		// where they are used.
		inputSide = Math.floorMod(input.m_128451_("InputSide"), SIDES.length);
		inputSlot = input.m_128451_("InputSlot");
		nextOutput = input.m_128451_("OutputRR");
		// Forces the next outputs() call to search again.
		cachedRevision = -1;
		needsConnectionRefresh = true;
		invalidateRoutes();
	}

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}

	private record Port(BlockPos pipePos, Direction side) {
	}

	private record OutputEndpoint(BlockPos pipePos, Direction side, PipeNode route) {
	}

	private record PipeNode(PipeBlockEntity pipe, @Nullable PipeNode previous, int distance) {
		/**
		 * Walks from the endpoint back to the root and takes the minimum of amount and each pipe's
		 * remaining throughput less its reservation. Example: amount 100, pipe A at 40, pipe B at
		 * 25 with 10 reserved gives 15.
		 */
		int available(ServerLevel level, int amount, @Nullable Map<PipeBlockEntity, Integer> reserved) {
			var result = amount;
			for (var node = this; node != null && result > 0; node = node.previous) {
				int used = reserved == null ? 0 : reserved.getOrDefault(node.pipe, 0);
				result = Math.min(result, node.pipe.available(level) - used);
			}
			return Math.max(0, result);
		}

		/**
		 * Charges the same amount to every pipe on the chain, into reserved when simulating and
		 * into movedThisTick otherwise.
		 */
		void spend(int amount, @Nullable Map<PipeBlockEntity, Integer> reserved) {
			for (var node = this; node != null; node = node.previous) {
				if (reserved == null)
					node.pipe.movedThisTick += amount;
				else
					reserved.merge(node.pipe, amount, Integer::sum);
			}
		}
	}

	/**
	 * A face handed to neighbours that only receives and stores nothing. Each push goes straight
	 * into distributeEnergy from this pipe.
	 */
	private final class CableInput implements IEnergyStorage {
		private final Direction face;

		private CableInput(Direction face) {
			this.face = face;
		}

		@Override
		public boolean canReceive() {
			return acceptsEnergy(face);
		}

		@Override
		public boolean canExtract() {
			return false;
		}

		@Override
		public int getEnergyStored() {
			return 0;
		}

		@Override
		public int getMaxEnergyStored() {
			// Reports the tier's per-tick energy rate as capacity, while the stored amount is
			// always 0.
			return getPipeBlock().getTier().energyPerTick;
		}

		@Override
		public int extractEnergy(int amount, boolean simulate) {
			return 0;
		}

		@Override
		public int receiveEnergy(int amount, boolean simulate) {
			if (amount <= 0 || !canReceive() || !(f_58857_ instanceof ServerLevel server))
				return 0;
			var source = f_58858_.m_142300_(face);
			// Refuses pushes from pipe blocks, so energy between pipes moves only along routes.
			if (server.m_8055_(source).m_60734_() instanceof PipeBlock)
				return 0;
			// Cap the request at this pipe's remaining throughput for the tick.
			var budget = Math.min(amount, available(server));
			// Simulated pushes tally route usage in a reserved map and spend no throughput.
			return budget <= 0 ? 0 : distributeEnergy(server, source, null, budget, simulate);
		}
	}
}
