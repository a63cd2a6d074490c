/*
 * Provides a pipe block that keeps one boolean state flag per side to record which neighbours it
 * links to, and gives it an outline with one arm for each linked side. Each side is decided by
 * canConnectTo from the neighbour and that side's PipeMode: a pipe of the same medium joins
 * whatever the mode, while any other neighbour needs a mode other than NONE plus a port of the
 * right kind. Placement decides every side with defaultMode. refreshConnections recomputes every
 * side from a pipe entity's stored modes. changeMode cycles one side's mode and recomputes only
 * that side. Neighbour notices are passed to PipeBlockEntity, and server ticks go to
 * PipeBlockEntity.tick.
 */
package net.zenlavio.chickenroost.pipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.pipe.PipeBlockEntity.PipeMode;

import org.jetbrains.annotations.Nullable;

public class PipeBlock extends BaseEntityBlock {
	/**
	 * Per-side connection flags. The constructor clears all six, and connection maps each
	 * Direction to one of them, so a flag is true only after canConnectTo has accepted that side.
	 */
	public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
	public static final BooleanProperty DOWN = BooleanProperty.m_61465_("down");
	public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
	public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
	public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
	public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");

	/**
	 * Cached Direction.values(). Its order follows each constant's ordinal, which the outline
	 * masks rely on: bit i of a mask stands for the side whose ordinal is i.
	 */
	private static final Direction[] SIDES = Direction.values();
	/**
	 * Built once when the class loads. It reads SIDES, which is declared above and is therefore
	 * already set when createOutlines runs.
	 */
	private static final VoxelShape[] OUTLINES = createOutlines();

	private final PipeTier tier;
	/** What one pipe carries: items, fluid, gas or energy. */
	private final Medium medium;

	/** what flows through one pipe block */
	public enum Medium { ITEM, FLUID, GAS, ENERGY }

	/** Convenience: fluid or item; see {@link #PipeBlock(Properties, PipeTier, Medium)}. */
	public PipeBlock(Properties properties, PipeTier tier, boolean fluid) {
		// true gives FLUID and false gives ITEM, so GAS and ENERGY pipes need the Medium
		// constructor.
		this(properties, tier, fluid ? Medium.FLUID : Medium.ITEM);
	}

	public PipeBlock(Properties properties, PipeTier tier, Medium medium) {
		super(properties);
		this.tier = tier;
		this.medium = medium;
		// Every side starts unconnected in the default state, and the placement and update paths
		// below set the real flags.
		m_49959_(f_49792_.m_61090_()
				.m_61124_(UP, false)
				.m_61124_(DOWN, false)
				.m_61124_(NORTH, false)
				.m_61124_(SOUTH, false)
				.m_61124_(EAST, false)
				.m_61124_(WEST, false));
	}

	public PipeTier getTier() {
		return tier;
	}

	public boolean movesFluids() {
		return medium == Medium.FLUID;
	}

	public boolean movesGas() {
		return medium == Medium.GAS;
	}

	public boolean movesEnergy() {
		return medium == Medium.ENERGY;
	}

	/** Pipes only join pipes of the same medium. */
	boolean canJoin(PipeBlock other) {
		return medium == other.medium;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new PipeBlockEntity(pos, state);
	}

	/**
	 * BaseEntityBlock renders nothing by default, so MODEL is returned to have the block's model
	 * drawn.
	 */
	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	/**
	 * Decides a single side. Example: an energy pipe whose side is in OUTPUT, next to storage
	 * whose canReceive is false, stays unconnected, but the same side in AUTO connects.
	 */
	private boolean canConnectTo(LevelReader level, BlockPos pos, Direction direction, PipeMode mode) {
		BlockPos neighbor = pos.m_142300_(direction);
		if (!level.m_46805_(neighbor)) {
			return false;
		}

		if (level.m_8055_(neighbor).m_60734_() instanceof PipeBlock otherPipe) {
			// A pipe of another medium also ends here with false, before any port is looked at.
			return canJoin(otherPipe);
		}

		Direction face = direction.m_122424_();
		// Only pipe-to-pipe links stay visible when a player switches off the target side.
		if (mode == PipeMode.NONE) {
			return false;
		}

		BlockEntity target = level.m_7702_(neighbor);

		if (movesEnergy()) {
			IEnergyStorage port = target == null ? null : target.getCapability(CapabilityEnergy.ENERGY, face).orElse(null);
			// AUTO and INPUT accept any energy storage on face, while OUTPUT also requires
			// canReceive.
			return port != null && (mode == PipeMode.AUTO
					|| mode == PipeMode.INPUT
					|| (mode == PipeMode.OUTPUT && port.canReceive()));
		}

		boolean tank = target != null && target.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, face).isPresent();
		if (movesGas()) {
			// For gas, the link depends only on GasRoostSupport.hasGasPort, and the mode matters
			// only in not being NONE.
			return GasRoostSupport.hasGasPort(target, face);
		}
		if (movesFluids()) {
			return tank;
		}

		// Containers provided by the block itself, without a block entity.
		if (target == null && level.m_8055_(neighbor).m_60734_() instanceof WorldlyContainerHolder) {
			return true;
		}

		// Item pipes accept any item handler on face. In OUTPUT mode a fluid tank on its own is
		// enough as well.
		return target != null && (target.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, face).isPresent()
				|| (mode == PipeMode.OUTPUT && tank));
	}

	/**
	 * Rebuilds all six flags on the given state. A null pipe means every side uses defaultMode in
	 * place of stored modes.
	 */
	private BlockState computeConnections(ServerLevel level, BlockPos pos, BlockState state, @Nullable PipeBlockEntity pipe) {
		for (Direction side : SIDES) {
			PipeMode mode = pipe == null ? defaultMode() : pipe.getMode(side);
			state = state.m_61124_(connection(side), canConnectTo(level, pos, side, mode));
		}
		return state;
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockState state = m_49966_();
		// Example: a new item, fluid or gas pipe has every side in NONE, so at first it links only
		// to pipes of its own medium. A new energy pipe also links to energy ports, because its
		// sides are AUTO.
		return context.m_43725_() instanceof ServerLevel level
				? computeConnections(level, context.m_8083_(), state, null)
				: state;
	}

	/**
	 * Returns early if the block at pos is no longer this pipe. The state is written only when at
	 * least one flag changed, which avoids a needless update.
	 */
	void refreshConnections(ServerLevel level, BlockPos pos, PipeBlockEntity pipe) {
		BlockState state = level.m_8055_(pos);
		if (state.m_60734_() != this) {
			return;
		}

		BlockState updated = computeConnections(level, pos, state, pipe);
		if (state != updated) {
			level.m_7731_(pos, updated, 3);
		}
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Recomputes only the side given by direction, using the entity's mode for that side, or
		// defaultMode when there is no PipeBlockEntity.
		PipeMode mode = level.m_7702_(pos) instanceof PipeBlockEntity pipe ? pipe.getMode(direction) : defaultMode();
		return state.m_61124_(connection(direction), canConnectTo(level, pos, direction, mode));
	}

	PipeMode defaultMode() {
		// Energy sides start in AUTO and so reach energy ports at once. Every other medium starts
		// in NONE and links only to pipes until a side's mode is changed.
		return movesEnergy() ? PipeMode.AUTO : PipeMode.NONE;
	}

	@Override
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) {
		// Leave the connection refresh to the block entity.
		if (!level.f_46443_ && level.m_7702_(pos) instanceof PipeBlockEntity pipe) {
			pipe.requestConnectionRefresh();
		}
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Returns PASS unless the held stack passes m_41619_. Only then is the side's mode
		// reported.
		if (!player.m_21120_(hand).m_41619_()) {
			return InteractionResult.PASS;
		}

		if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof PipeBlockEntity pipe) {
			// sideAt is used so that clicking an arm reports that arm's side rather than the face
			// that was hit.
			Direction side = sideAt(hit);
			serverPlayer.m_5661_(new TranslatableComponent("roost_chicken.pipesystem.mode.inspect", m_49954_(), sideName(side), pipe.getMode(side).displayName()), true);
		}
		return InteractionResult.m_19078_(level.f_46443_);
	}

	/**
	 * Cycles one side's mode and recomputes only that side's flag. Returns false, changing
	 * nothing, when there is no PipeBlockEntity at pos.
	 */
	boolean changeMode(ServerLevel level, BlockPos pos, BlockState state, ServerPlayer player, Direction side) {
		if (!(level.m_7702_(pos) instanceof PipeBlockEntity pipe)) {
			return false;
		}

		PipeMode mode = pipe.cycleMode(side);
		BlockState updated = state.m_61124_(connection(side), canConnectTo(level, pos, side, mode));
		// The mode changed even if the flag did not, and PipePortRenderer draws from the mode, so
		// m_7260_ is still called with the unchanged state.
		if (updated == state) {
			level.m_7260_(pos, state, state, 2);
		} else {
			level.m_7731_(pos, updated, 3);
		}

		player.m_5661_(new TranslatableComponent("roost_chicken.pipesystem.mode.show", sideName(side), mode.displayName()), true);
		return true;
	}

	/** Picks the side of the pipe that was hit, falling back to the hit block face. */
	public static Direction sideAt(BlockHitResult hit) {
		// The 0.2501 limit is just over 0.25, which is half the 8/16 width of the core in
		// createOutlines. A hit reaching past the core toward an arm therefore picks that side,
		// and a hit on the core fails every test.
		Vec3 offset = hit.m_82450_().m_82546_(Vec3.m_82512_(hit.m_82425_()));
		for (Direction side : SIDES) {
			if (offset.m_82526_(Vec3.m_82528_(side.m_122436_())) > 0.2501D) {
				return side;
			}
		}
		return hit.m_82434_();
	}

	public static Component sideName(Direction side) {
		// Gives one translation key per Direction, built from its m_7912_ name.
		return new TranslatableComponent("roost_chicken.pipesystem.side." + side.m_7912_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(UP, DOWN, NORTH, SOUTH, EAST, WEST);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Builds the OUTLINES index with one bit per side ordinal. Example: with UP (ordinal 1)
		// and NORTH (ordinal 2) connected, mask = 2 | 4 = 6, which is the core plus those two
		// arms.
		int mask = 0;
		for (Direction side : SIDES) {
			if (state.m_61143_(connection(side))) {
				mask |= 1 << side.ordinal();
			}
		}
		return OUTLINES[mask];
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Client levels get no ticker. On the server the lambda ignores its own level argument and
		// passes the already cast ServerLevel to PipeBlockEntity.tick.
		return level instanceof ServerLevel serverLevel
				? m_152132_(type, ModBlockEntities.PIPE.get(), (world, pos, blockState, pipe) -> PipeBlockEntity.tick(serverLevel, pos, blockState, pipe))
				: null;
	}

	private static BooleanProperty connection(Direction direction) {
		// Covers all six directions, so no default branch is needed.
		return switch (direction) {
            case UP -> UP;
            case DOWN -> DOWN;
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case EAST -> EAST;
            case WEST -> WEST;
        };
	}

	/** One outline per combination of connected sides, indexed by side bit mask. */
	private static VoxelShape[] createOutlines() {
		// Sizes are in sixteenths of a block. The core is 8 wide, from 4 to 12, and each arm is 4
		// wide, from 6 to 10, running from the core out to the face.
		VoxelShape center = m_49796_(4, 4, 4, 12, 12, 12);
		// 1 << 6 = 64 entries, one for each subset of the six sides, so every mask from m_5940_ is
		// a valid index.
		VoxelShape[] outlines = new VoxelShape[1 << SIDES.length];
		for (int mask = 0; mask < outlines.length; mask++) {
			VoxelShape shape = center;
			for (Direction side : SIDES) {
				if ((mask & (1 << side.ordinal())) != 0) {
					VoxelShape arm = switch (side) {
						case UP -> m_49796_(6, 12, 6, 10, 16, 10);
						case DOWN -> m_49796_(6, 0, 6, 10, 4, 10);
						case NORTH -> m_49796_(6, 6, 0, 10, 10, 4);
						case SOUTH -> m_49796_(6, 6, 12, 10, 10, 16);
						case EAST -> m_49796_(12, 6, 6, 16, 10, 10);
						case WEST -> m_49796_(0, 6, 6, 4, 10, 10);
					};
					shape = Shapes.m_83110_(shape, arm);
				}
			}
			outlines[mask] = shape;
		}
		return outlines;
	}
}
