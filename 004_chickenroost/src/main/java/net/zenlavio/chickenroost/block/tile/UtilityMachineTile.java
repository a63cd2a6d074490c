/*
 * Runs one of several machines, chosen by the block's kind when the entity is built. The HYDRO
 * kind grows seeds in lanes using water and an optional additive item. The LAVA and BIO kinds burn
 * fuel, and the wind, wheel and solar kinds generate energy from their surroundings. Each server
 * tick first empties a container item into the tank. It then either advances every lane through
 * grow or generates energy through produce, and finally pushes outputs or feeds neighbours.
 * Inventory and tank changes call syncSettings, except while produce drains lava, which then syncs
 * on its own slower schedule. Capabilities expose the inventory through controls filtered by
 * visibleSlots and output, and the tank as fill-only ports cached per side.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.handlers.UtilityMachineMenu;
import net.zenlavio.chickenroost.recipes.HydrochamberRecipe;
import net.zenlavio.chickenroost.recipes.ModRecipes;
import net.zenlavio.chickenroost.util.MachineConfig;

public final class UtilityMachineTile extends AutoOutputTile implements MenuProvider {
	public static final int TANK_CAPACITY = 16_000;
	/**
	 * Each consumed BIO item is worth this many ticks, but burn only counts down on ticks when
	 * generate accepts energy, so a full buffer pauses the burn rather than wasting it.
	 */
	public static final int BIO_BURN_TICKS = 6_000;
	/**
	 * Slot indices for HYDRO; LAVA reuses FERTILIZER as its fuel input and CONTAINER_INPUT as the
	 * slot that receives emptied containers.
	 */
	public static final int FERTILIZER = 0;
	public static final int CONTAINER_INPUT = 1;
	public static final int CONTAINER_OUTPUT = 2;

	private final UtilityMachineBlock.Kind kind;
	private final FluidTank tank;
	private final ItemStackHandler inventory;
	/**
	 * Remembers the matched growth recipe per lane; it is cleared on load because the inventory is
	 * replaced then.
	 */
	private final LaneRecipeCache<HydrochamberRecipe> recipes = new LaneRecipeCache<>();
	/**
	 * Client-side lane progress read from the update tag, used by visualCrop on a scale where 1000
	 * is complete.
	 */
	private final int[] visualProgress = new int[MachineControls.MAX_LANES];
	/**
	 * Caching one LazyOptional per side keeps the same handler across repeated capability queries
	 * until invalidateFluidPorts releases them.
	 */
	private final EnumMap<Direction, LazyOptional<IFluidHandler>> fluidPorts = new EnumMap<>(Direction.class);
	private LazyOptional<IFluidHandler> unsidedFluid = LazyOptional.empty();
	private int burn;
	/**
	 * Cached count of qualifying water around a wheel, refreshed only every 10 ticks because the
	 * scan touches many blocks.
	 */
	private int flowingWater;
	private float rotorAngle;
	private float rotorSpeed;
	/**
	 * Set only around the lava drain in produce, so the tank's change hook skips syncing on every
	 * burned tick.
	 */
	private boolean drainingFuel;

	public UtilityMachineTile(BlockPos pos, BlockState state) {
		super(ModBlockEntities.UTILITY_MACHINE.get(), pos, state);
		// The state's block must be a UtilityMachineBlock, otherwise this cast throws.
		this.kind = ((UtilityMachineBlock)state.m_60734_()).kind();
		this.controls().enableNativePower();
		// HYDRO tanks accept only the fluid that isWaterContainer checks for; every other kind
		// accepts only lava. Kinds without kind.tank() never save or expose this tank.
		this.tank = new FluidTank(TANK_CAPACITY, stack -> stack.getFluid()
				== (this.kind == UtilityMachineBlock.Kind.HYDRO ? Fluids.f_76193_ : Fluids.f_76195_)) {
			@Override
			protected void onContentsChanged() {
				if (!UtilityMachineTile.this.drainingFuel) {
					syncSettings();
				}
			}
		};
		// HYDRO gets 30 slots: three fixed slots plus three per lane, which is room for nine
		// lanes. LAVA gets 2 (fuel, emptied container), BIO gets 1, and other kinds get 0, which
		// also disables the item capability.
		this.inventory = new ItemStackHandler(this.kind == UtilityMachineBlock.Kind.HYDRO ? 30
				: this.kind == UtilityMachineBlock.Kind.LAVA ? 2 : this.kind == UtilityMachineBlock.Kind.BIO ? 1 : 0) {

			@Override
			public boolean isItemValid(int slot, ItemStack stack) {
				if (UtilityMachineTile.this.kind == UtilityMachineBlock.Kind.BIO) {
					return UtilityMachineTile.isBioFuel(stack);
				}
				if (UtilityMachineTile.this.kind == UtilityMachineBlock.Kind.LAVA) {
					// Slot 1 of a LAVA machine is output only, so insertion is refused there.
					return slot == 0 && UtilityMachineTile.isLavaFuel(stack);
				}
				if (UtilityMachineTile.this.kind != UtilityMachineBlock.Kind.HYDRO) {
					return false;
				}
				// Lane n owns seed slot 3+3n and result slots 4+3n and 5+3n; lane 2, for example,
				// uses seed 9 with results 10 and 11.
				if (slot == FERTILIZER) {
					return stack.m_150930_(Items.f_42499_);
				}
				if (slot == CONTAINER_INPUT) {
					return isWaterContainer(stack);
				}
				// Hydro: only seeds with a growth recipe can occupy a seed slot (one per lane).
				return slot >= 3 && (slot - 3) % 3 == 0
						&& growthRecipe((slot - 3) / 3, stack) != null;
			}

			@Override
			public int getSlotLimit(int slot) {
				// Seed slots hold a single item, since one seed drives a whole lane.
				return UtilityMachineTile.this.kind == UtilityMachineBlock.Kind.HYDRO
						&& slot >= 3 && (slot - 3) % 3 == 0 ? 1 : super.getSlotLimit(slot);
			}

			@Override
			protected void onContentsChanged(int slot) {
				syncSettings();
			}
		};
	}

	public UtilityMachineBlock.Kind kind() {
		return this.kind;
	}

	public FluidTank tank() {
		return this.tank;
	}

	public ItemStackHandler inventory() {
		return this.inventory;
	}

	public int burn() {
		return this.burn;
	}

	public boolean daylight() {
		// Daylight needs both open sky directly above and daytime in the level.
		return hasSun() && this.f_58857_.m_46461_();
	}

	public int visualProgress(int lane) {
		return this.visualProgress[lane];
	}

	public float rotorAngle(float partial) {
		// Extrapolates by the per-tick speed so rendering between ticks uses the partial-tick
		// fraction instead of jumping.
		return this.rotorAngle + this.rotorSpeed * partial;
	}

	@Override
	public int processingLanes() {
		// Only HYDRO varies its lane count; generators always report one lane.
		return this.kind == UtilityMachineBlock.Kind.HYDRO ? this.controls().lanes() : 1;
	}

	public int seed(int lane) {
		return 3 + 3 * lane;
	}

	/**
	 * Marks slots that automation may extract from: slot 1 for LAVA; for HYDRO, the container
	 * output and both result slots of each lane. BIO and the generators have none.
	 */
	public boolean output(int slot) {
		return this.kind == UtilityMachineBlock.Kind.LAVA ? slot == 1 : this.kind == UtilityMachineBlock.Kind.HYDRO
				&& (slot == CONTAINER_OUTPUT || slot >= 3 && (slot - 3) % 3 != 0);
	}

	private int visibleSlots() {
		// Hides unused lanes; with 2 lanes HYDRO exposes 3 + 3*2 = 9 slots, indices 0 to 8.
		return this.kind == UtilityMachineBlock.Kind.HYDRO ? 3 + 3 * processingLanes() : this.inventory.getSlots();
	}

	private static boolean isBioFuel(ItemStack stack) {
		// Accepts any of three item tags, or a stack that passes the final check on the item's own
		// properties.
		return stack.m_204117_(ItemTags.create(new ResourceLocation("chicken_roost", "bio_generator_fuels")))
				|| stack.m_204117_(ItemTags.create(new ResourceLocation("forge", "crops")))
				|| stack.m_204117_(ItemTags.create(new ResourceLocation("forge", "seeds")))
				|| stack.m_41614_() && !stack.m_41720_().m_41473_().m_38746_();
	}

	private static boolean isLavaFuel(ItemStack stack) {
		// Lava fuel is either a roost product whose id is lava or any fluid container currently
		// holding lava.
		TankRoostTile.Product egg = TankRoostTile.fluidProduct(stack);
		return (egg != null && egg.id().equals(new ResourceLocation("lava"))) || contains(stack, Fluids.f_76195_);
	}

	private static boolean isWaterContainer(ItemStack stack) {
		return contains(stack, Fluids.f_76193_);
	}

	private static boolean contains(ItemStack stack, Fluid fluid) {
		return FluidUtil.getFluidContained(stack).map(contents -> contents.getFluid() == fluid).orElse(false);
	}

	private HydrochamberRecipe growthRecipe(int lane, ItemStack seed) {
		// Without a level no recipe can be looked up, so before the level is set every seed is
		// rejected by isItemValid.
		if (seed.m_41619_() || this.f_58857_ == null) return null;
		// The supplier queries the recipe manager with a one-item container holding the seed; the
		// cache decides per lane when that query runs.
		return this.recipes.find(lane, ItemStack.f_41583_, seed, () -> this.f_58857_.m_7465_()
				.m_44015_(ModRecipes.HYDRO_TYPE.get(), new SimpleContainer(seed), this.f_58857_)
				.orElse(null));
	}

	public BlockState visualCrop(int lane) {
		HydrochamberRecipe recipe = growthRecipe(lane, this.inventory.getStackInSlot(seed(lane)));
		if (recipe == null) return null;
		BlockState state = recipe.crop().m_49966_();
		if (recipe.crop().m_49965_().m_61081_("age") instanceof net.minecraft.world.level.block.state.properties.IntegerProperty age) {
			// Maps progress onto the crop's age range: with ages 0..7 and progress 500, age = 0 +
			// 8*500/1000 = 4. Progress 1000 gives 8, which Math.min clamps to 7.
			int max = age.m_6908_().stream().mapToInt(Integer::intValue).max().orElse(0);
			int min = age.m_6908_().stream().mapToInt(Integer::intValue).min().orElse(0);
			state = state.m_61124_(age, Math.min(max, min + ((max - min + 1) * visualProgress(lane)) / 1000));
		}
		return state;
	}

	public boolean hasSun() {
		return openSkyAbove(this.f_58858_.m_7494_());
	}

	private boolean openSkyAbove(BlockPos pos) {
		// The dimension must have skylight, and the motion-blocking heightmap at the column must
		// not rise above pos, meaning nothing blocks the sky over it.
		return this.f_58857_.m_6042_().m_63935_() && this.f_58857_.m_6924_(Heightmap.Types.MOTION_BLOCKING,
				pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_();
	}

	public static void tick(Level level, BlockPos pos, BlockState state, UtilityMachineTile tile) {
		if (tile.kind == UtilityMachineBlock.Kind.HYDRO) {
			// Filling happens before growing, so water poured in this tick can already finish a
			// lane.
			tile.emptyFluidInput(CONTAINER_INPUT, CONTAINER_OUTPUT, false);
			if (tile.controls().canOperate()) {
				for (int index = 0; index < tile.processingLanes(); index++) {
					tile.grow(tile.laneOrder(index));
				}
			}
			if (tile.isAutoOutputEnabled()) {
				for (int lane = 0; lane < tile.processingLanes(); lane++) {
					// Each lane's two result slots are pushed first, then the emptied-container
					// slot.
					tile.pushOutputDown(tile.inventory, tile.seed(lane) + 1);
					tile.pushOutputDown(tile.inventory, tile.seed(lane) + 2);
				}
				tile.pushOutputDown(tile.inventory, CONTAINER_OUTPUT);
			}
		} else {
			if (tile.kind == UtilityMachineBlock.Kind.LAVA) {
				tile.emptyFluidInput(FERTILIZER, CONTAINER_INPUT, true);
			}
			if (tile.controls().canOperate()) {
				tile.produce();
			}
			// Runs even when controls forbid operation, so stored energy still reaches neighbours.
			tile.controls().supplyNeighbors();
		}
		if (tile.kind == UtilityMachineBlock.Kind.HYDRO
				&& level.m_46467_() % 8 == 0L && tile.controls().working()) {
			tile.syncSettings();
		}
	}

	public static void tickClient(Level level, BlockPos pos, BlockState state, UtilityMachineTile tile) {
		if (tile.kind.rotor()) {
			// Target speed is 9 degrees per tick for wind kinds, 5 for others, and 0 when idle.
			// Each tick covers 12% of the remaining gap, so the rotor eases in and out.
			float target = tile.controls().working() ? (tile.kind.wind() ? 9.0F : 5.0F) : 0.0F;
			tile.rotorAngle = (tile.rotorAngle + tile.rotorSpeed) % 360.0F;
			tile.rotorSpeed = Mth.m_14179_(0.12F, tile.rotorSpeed, target);
		}
	}

	public boolean canGrowPassively() {
		// Unpowered growth is only allowed on tier 0 machines in daylight.
		return this.controls().tier() == 0 && daylight();
	}

	@Override
	public AABB getRenderBoundingBox() {
		if (!this.kind.rotor() && this.kind != UtilityMachineBlock.Kind.SOLAR_LARGE) {
			return super.getRenderBoundingBox();
		}
		// Rotor kinds extend rotorWidth blocks to each side and up to rotorTop. A large solar
		// panel covers one block around and two blocks up, and the box is then grown by 0.125 to
		// avoid culling at the edges.
		int width = this.kind.rotor() ? this.kind.rotorWidth() : 1;
		int height = this.kind.rotor() ? this.kind.rotorTop() + 1 : 2;
		return new AABB(this.f_58858_.m_142082_(-width, 0, -width),
				this.f_58858_.m_142082_(width + 1, height, width + 1)).m_82400_(0.125);
	}

	private void grow(int lane) {
		// Growth is paid by energy when possible; otherwise it falls back to passive growth, and
		// with neither the lane stalls without losing progress.
		boolean powered = this.controls().energy() > 0 && this.controls().canPayForTick();
		if (!powered && !canGrowPassively()) {
			return;
		}
		int input = seed(lane);
		HydrochamberRecipe recipe = growthRecipe(lane, this.inventory.getStackInSlot(input));
		// A seed without a recipe, or an empty slot, resets that lane's work.
		if (recipe == null) {
			clearWork(lane);
			return;
		}
		// Output and water are only handled on the tick when advance returns true. Water and
		// output space are checked first, so a lane with too little water or full result slots is
		// skipped before advance runs.
		if (this.tank.getFluidAmount() < recipe.water()
				|| !canOutput(input + 1, recipe.primary())
				|| !canOutput(input + 2, recipe.secondary())
				|| !advance(lane, recipe.id(), recipe.ticks(), powered)) {
			return;
		}
		int multiplier = 1;
		// The additive is used only if doubled results would still fit. It is consumed even when
		// the chance roll fails.
		if (!this.inventory.getStackInSlot(FERTILIZER).m_41619_()
				&& canOutput(input + 1, withCount(recipe.primary(), 2))
				&& canOutput(input + 2, withCount(recipe.secondary(), 2))) {
			this.inventory.extractItem(FERTILIZER, 1, false);
			// A fertilizerChance of 0.25 doubles roughly one harvest in four.
			if (this.f_58857_.f_46441_.nextFloat() < recipe.fertilizerChance()) multiplier = 2;
		}
		// Water is drained only on completion, not per tick of work.
		this.tank.drain(recipe.water(), IFluidHandler.FluidAction.EXECUTE);
		addOutput(input + 1, withCount(recipe.primary(), multiplier));
		addOutput(input + 2, withCount(recipe.secondary(), multiplier));
	}

	private static ItemStack withCount(ItemStack stack, int multiplier) {
		ItemStack copy = stack.m_41777_();
		// Empty stacks stay empty, so recipes with no secondary result add nothing.
		if (!copy.m_41619_()) copy.m_41764_(stack.m_41613_() * multiplier);
		return copy;
	}

	private boolean canOutput(int slot, ItemStack stack) {
		if (stack.m_41619_()) return true;
		ItemStack present = this.inventory.getStackInSlot(slot);
		// Merges only with the same item and tags, and only up to the stack's maximum size: 60 + 4
		// fits a 64 stack, 61 + 4 does not.
		return (present.m_41619_() || ItemStack.m_150942_(present, stack))
				&& present.m_41613_() + stack.m_41613_() <= stack.m_41741_();
	}

	private void addOutput(int slot, ItemStack stack) {
		if (stack.m_41619_()) return;
		ItemStack copy = stack.m_41777_();
		// Overwrites the slot with the combined count, so callers must check canOutput first or
		// items in the slot could be lost.
		copy.m_41769_(this.inventory.getStackInSlot(slot).m_41613_());
		this.inventory.setStackInSlot(slot, copy);
	}

	private void emptyFluidInput(int input, int output, boolean lava) {
		ItemStack original = this.inventory.getStackInSlot(input);
		// Nothing is done with an empty input or a full tank.
		if (original.m_41619_() || this.tank.getSpace() == 0) {
			return;
		}
		if (lava) {
			TankRoostTile.Product egg = TankRoostTile.fluidProduct(ItemHandlerHelper.copyStackWithSize(original, 1));
			if (egg != null && egg.id().equals(new ResourceLocation("lava"))) {
				// A lava egg is used only when its whole amount fits. Returning either way keeps
				// eggs out of the container path below.
				if (this.tank.getSpace() >= egg.amount()) {
					this.tank.fill(new FluidStack(Fluids.f_76195_, egg.amount()), IFluidHandler.FluidAction.EXECUTE);
					this.inventory.extractItem(input, 1, false);
				}
				return;
			}
		}
		// Working on a single-item copy means only one container is emptied per tick, and the real
		// stack is untouched until the result is known.
		ItemStack copy = ItemHandlerHelper.copyStackWithSize(original, 1);
		IFluidHandlerItem source = FluidUtil.getFluidHandler(copy).orElse(null);
		if (source == null) return;
		// Simulates the transfer to learn how much fits, then drains only the copy. The tank and
		// slots change only if the emptied container fits in the output slot, so a blocked output
		// leaves everything as it was.
		FluidStack fluid = FluidUtil.tryFluidTransfer(this.tank, source, this.tank.getSpace(), false);
		if (fluid.isEmpty()) return;
		FluidStack removed = source.drain(fluid, IFluidHandler.FluidAction.EXECUTE);
		ItemStack remainder = source.getContainer();
		if (!removed.isEmpty() && canOutput(output, remainder)) {
			this.tank.fill(removed, IFluidHandler.FluidAction.EXECUTE);
			this.inventory.extractItem(input, 1, false);
			addOutput(output, remainder);
		}
	}

	private void produce() {
		// A full energy buffer stops generation; BIO keeps its remaining burn for later.
		if (this.controls().energy() >= this.controls().capacity()) {
			return;
		}
		double multiplier = MachineConfig.energyMultiplier(this.kind.id());
		// A configured multiplier of 0 turns this kind off entirely.
		if (multiplier == 0.0) return;
		switch (this.kind) {
			case BIO -> {
				if (this.burn == 0) {
					if (this.inventory.getStackInSlot(0).m_41619_()) return;
					this.inventory.extractItem(0, 1, false);
					this.burn = BIO_BURN_TICKS;
				}
				if (this.controls().generate(productionRate(24, multiplier)) > 0) {
					this.burn--;
					m_6596_();
				}
			}
			case LAVA -> {
				if (this.tank.isEmpty()) return;
				// Burns at most 10 mB per tick, with fullRate as the energy for 10 mB. With
				// fullRate 64 and 4 mB left it offers max(1, 4*64/10) = 25. If only 10 is accepted
				// it drains ceil(100/64) = 2 mB, so partial acceptance burns proportionally less,
				// rounded up.
				int mB = Math.min(10, this.tank.getFluidAmount());
				int fullRate = productionRate(64, multiplier);
				int generated = this.controls().generate(Math.max(1, mB * fullRate / 10));
				if (generated > 0) {
					this.drainingFuel = true;
					this.tank.drain(Math.min(mB, (generated * 10 + fullRate - 1) / fullRate),
							IFluidHandler.FluidAction.EXECUTE);
					this.drainingFuel = false;
					if (this.f_58857_.m_46467_() % 10 == 0L || this.tank.isEmpty()) {
						syncSettings();
					}
				}
			}
			case WIND, WIND_LARGE -> {
				// The block above the rotor's top must see the sky.
				if (!openSkyAbove(this.f_58858_.m_6630_(this.kind.rotorTop() + 1))) return;
				double altitude = (double)(this.f_58858_.m_123342_() - this.f_58857_.m_141937_())
						/ this.f_58857_.m_141928_();
				// Base rate rises linearly with height above the level's minimum Y, from 12 up to
				// 160. Halfway up gives 12 + 74 = 86; large kinds triple it, and under the tested
				// weather flag it rises by half, so 86 becomes 129.
				int base = 12 + (int)(148 * Mth.m_14008_(altitude, 0.0, 1.0));
				if (this.kind.large()) base *= 3;
				int rate = this.f_58857_.m_46470_() ? base * 3 / 2 : base;
				this.controls().generate(productionRate(rate, multiplier));
			}
			case WHEEL, WHEEL_LARGE -> {
				// Adding the packed position staggers the scan so neighbouring wheels do not all
				// scan on the same tick.
				if ((this.f_58857_.m_46467_() + this.f_58858_.m_121878_()) % 10 == 0L) {
					this.flowingWater = countFlowingWater();
				}
				if (this.flowingWater > 0) {
					// Each counted water block adds 6, capped at 8 blocks, so the rate runs 30 to
					// 72, or up to 216 for large wheels.
					int rate = (24 + 6 * Math.min(8, this.flowingWater))
							* (this.kind.large() ? 3 : 1);
					this.controls().generate(productionRate(rate, multiplier));
				}
			}
			case SOLAR, SOLAR_LARGE -> {
				if (this.f_58857_.m_46461_() && !this.f_58857_.m_46471_() && solarCanSeeSky()) {
					// Large panels produce 180 and small ones 40 before the multiplier, only in
					// daytime with the second weather flag clear and the sky visible.
					this.controls().generate(productionRate(this.kind.large() ? 180 : 40, multiplier));
				}
			}
			default -> {
			}
		}
	}

	private static int productionRate(int baseRate, double multiplier) {
		// Never returns less than 1: 24 * 0.5 gives 12, while 24 * 0.01 rounds to 0 and is raised
		// to 1.
		return Math.max(1, (int) Math.round(baseRate * multiplier));
	}

	private boolean solarCanSeeSky() {
		if (!this.kind.large()) {
			return openSkyAbove(this.f_58858_.m_7494_());
		}
		// Every part of a large panel, placed according to FACING, needs open sky; one covered
		// part stops all output.
		for (net.minecraft.core.BlockPos part : this.kind.parts(m_58900_().m_61143_(UtilityMachineBlock.FACING))) {
			if (!openSkyAbove(this.f_58858_.m_141952_(part).m_7494_())) return false;
		}
		return true;
	}

	private int countFlowingWater() {
		int count = 0;
		Direction facing = this.m_58900_().m_61143_(UtilityMachineBlock.FACING);
		Direction span = facing.m_122427_();
		// Scans every height up to rotorTop, across one block beyond rotorWidth on each side along
		// span, checking the blocks in front of and behind the wheel. Unloaded positions are
		// skipped.
		for (int height = 0; height <= this.kind.rotorTop(); height++) {
			for (int offset = -this.kind.rotorWidth() - 1; offset <= this.kind.rotorWidth() + 1; offset++) {
				BlockPos at = this.f_58858_.m_6630_(height).m_5484_(span, offset);
				for (Direction side : new Direction[] {facing, facing.m_122424_()}) {
					BlockPos adjacent = at.m_142300_(side);
					if (this.f_58857_.m_46805_(adjacent)) {
						FluidState fluid = this.f_58857_.m_6425_(adjacent);
						if (fluid.m_205070_(FluidTags.f_13131_) && !fluid.m_76170_()) count++;
					}
				}
			}
		}
		// Also checks one block past each end of the rotor and the block below the base.
		for (Direction side : new Direction[] {span, span.m_122424_(), Direction.DOWN}) {
			FluidState fluid = this.f_58857_.m_6425_(this.f_58858_.m_5484_(
					side, side == Direction.DOWN ? 1 : this.kind.rotorWidth() + 1));
			if (fluid.m_205070_(FluidTags.f_13131_) && !fluid.m_76170_()) count++;
		}
		return count;
	}

	private IFluidHandler inputPort(Direction side) {
		// Fill-only view of the tank: both drains return empty.
		return new IFluidHandler() {
			@Override
			public int getTanks() {
				return 1;
			}

			@Override
			public FluidStack getFluidInTank(int index) {
				// A copy is returned so callers cannot change the tank through it.
				return UtilityMachineTile.this.tank.getFluidInTank(index).copy();
			}

			@Override
			public int getTankCapacity(int index) {
				return UtilityMachineTile.this.tank.getTankCapacity(index);
			}

			@Override
			public boolean isFluidValid(int index, FluidStack stack) {
				return UtilityMachineTile.this.tank.isFluidValid(index, stack);
			}

			@Override
			public int fill(FluidStack stack, IFluidHandler.FluidAction action) {
				// The side's mode is checked on every fill, so a cached port stops accepting once
				// its mode changes, and also after removal.
				return UtilityMachineTile.this.m_58901_()
						|| !UtilityMachineTile.this.controls().mode(MachineControls.Channel.FLUID, side).takesInput()
						? 0 : UtilityMachineTile.this.tank.fill(stack, action);
			}

			@Override
			public FluidStack drain(FluidStack stack, IFluidHandler.FluidAction action) {
				return FluidStack.EMPTY;
			}

			@Override
			public FluidStack drain(int amount, IFluidHandler.FluidAction action) {
				return FluidStack.EMPTY;
			}
		};
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (m_58901_()) {
			return super.getCapability(cap, side);
		}
		if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.inventory.getSlots() > 0) {
			// An OFF item channel hides the inventory on that side. Otherwise controls wrap it so
			// only visible slots are reachable and only output slots can be extracted.
			return this.controls().mode(MachineControls.Channel.ITEMS, side) == MachineControls.Mode.OFF
					? LazyOptional.empty()
					: this.controls().items(side, this.inventory, this::visibleSlots, this::output).cast();
		}
		if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY && this.kind.tank()) {
			// A side that refuses fluid input gets no handler at all.
			if (!this.controls().mode(MachineControls.Channel.FLUID, side).takesInput()) {
				return LazyOptional.empty();
			}
			if (side != null) {
				return this.fluidPorts.computeIfAbsent(side,
						face -> LazyOptional.of(() -> inputPort(face))).cast();
			}
			// The null-side handler is built lazily and reused until invalidated.
			if (!this.unsidedFluid.isPresent()) {
				this.unsidedFluid = LazyOptional.of(() -> inputPort(null));
			}
			return this.unsidedFluid.cast();
		}
		return super.getCapability(cap, side);
	}

	public void invalidateFluidPorts() {
		// Invalidating and clearing the ports makes the next query build fresh ones, and holders
		// of the old ones see them invalidated.
		this.fluidPorts.values().forEach(LazyOptional::invalidate);
		this.fluidPorts.clear();
		this.unsidedFluid.invalidate();
		this.unsidedFluid = LazyOptional.empty();
	}

	@Override
	public Component m_5446_() {
		return displayName(this.m_58900_().m_60734_().m_49954_());
	}

	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		return new UtilityMachineMenu(id, inventory, this);
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		// The tank is saved only for kinds with one, and Burn only for BIO.
		tag.m_128365_("inventory", this.inventory.serializeNBT());
		if (this.kind.tank()) tag.m_128365_("Tank", this.tank.writeToNBT(new CompoundTag()));
		if (this.kind == UtilityMachineBlock.Kind.BIO) tag.m_128405_("Burn", this.burn);
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		var saved = tag.m_128469_("inventory").m_6426_();
		// The slot count is forced to this kind's size, so the handler keeps its shape whatever
		// Size was saved.
		saved.m_128405_("Size", this.inventory.getSlots());
		this.inventory.deserializeNBT(saved);
		if (this.kind.tank()) this.tank.readFromNBT(tag.m_128469_("Tank"));
		// A missing Burn tag reads as 0.
		this.burn = tag.m_128451_("Burn");
		// VisualProgress arrives only through the update tag; the copy is clamped to the array
		// length, and a missing tag yields an empty array, leaving progress unchanged.
		int[] progress = tag.m_128465_("VisualProgress");
		System.arraycopy(progress, 0, this.visualProgress, 0,
				Math.min(progress.length, this.visualProgress.length));
		this.recipes.clear();
	}

	@Override
	public CompoundTag m_5995_() {
		CompoundTag tag = super.m_5995_();
		if (this.kind == UtilityMachineBlock.Kind.HYDRO) {
			// Sends scaledWork for every possible lane so the client can draw each crop's stage.
			int[] progress = new int[MachineControls.MAX_LANES];
			for (int index = 0; index < progress.length; index++) progress[index] = scaledWork(index);
			tag.m_128385_("VisualProgress", progress);
		}
		return tag;
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		// The packet is built from the update tag, carrying VisualProgress to clients.
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public net.minecraft.network.protocol.Packet m_58483_() {
		return getUpdatePacket();
	}
}
