/*
 * Provides the secondary configuration menu for a machine, shown one Page at a time: side
 * configuration per channel and direction, upgrade install and removal, redstone mode, rename,
 * auto output and auto sort. open refuses pages the tile does not allow and writes the tile
 * position and the page for the client; the buffer constructor reads them back in the same order.
 * Button ids are read according to the current page, and BACK reopens the machine's own menu. Only
 * the upgrades page adds a one-slot staging handler ahead of the player slots, and anything left
 * in it goes back to the player when the menu closes.
 */
package net.zenlavio.chickenroost.handlers;

import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.MachineControls;
import net.zenlavio.chickenroost.block.tile.ParallelMachine;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;
import net.zenlavio.chickenroost.block.tile.UtilityMachineTile;

public final class MachineWorkshopMenu extends AbstractContainerMenu {
	public static final int BACK = 0, INSTALL = 1, UNINSTALL_SPEED = 2, UNINSTALL_ENERGY = 3,
		UNINSTALL_MUFFLING = 4, REDSTONE = 5, OUTPUT = 6, SORT = 7;
	/**
	 * First side button id; side ids count up from here, two for each channel and direction pair.
	 */
	private static final int SIDES = 16;
	public static final int PLAYER_Y = 133;

	public enum Page {SIDES, UPGRADES, REDSTONE, RENAME, OUTPUT, SORT;

		/** Whether this page applies to the given machine. */
		public boolean allowed(BlockEntity tile) { return switch (this) {
			case SIDES -> true;
			case UPGRADES -> MachineMenuSupport.controls(tile).powered();
			case REDSTONE -> tile instanceof AutoOutputTile;
			// Rename is offered for every tile except generator utility machines, and the BIO
			// generator is still allowed.
			case RENAME -> !(tile instanceof UtilityMachineTile utility)
				|| !utility.kind().generator() || utility.kind() == UtilityMachineBlock.Kind.BIO;
			case OUTPUT -> tile instanceof AutoOutputTile
				&& (!(tile instanceof UtilityMachineTile utility) || !utility.kind().generator());
			case SORT -> tile instanceof ParallelMachine && MachineMenuSupport.controls(tile).powered();
		}; }
	}

	private final Page page;
	private final BlockEntity tile;
	private final MachineControls controls;
	/**
	 * Holds one upgrade stack before it is installed. It accepts only items that map to an upgrade
	 * slot whose upgrade type the controls support; the slot index halved gives the Upgrade
	 * ordinal, so each upgrade has two slot indexes.
	 */
	private final ItemStackHandler staging = new ItemStackHandler(1) {
		@Override public boolean isItemValid(int slot, ItemStack stack) {
			int index = MachineControls.upgradeSlot(stack.m_41720_());
			return index >= 0 && controls.supportsUpgrade(MachineControls.Upgrade.values()[index / 2]);
		}
	};

	public MachineWorkshopMenu(int id, Inventory inv, FriendlyByteBuf buffer) {
		// Reads the position before the page, matching the write order in open.
		this(id, inv, inv.f_35978_.f_19853_.m_7702_(buffer.m_130135_()), buffer.m_130066_(Page.class));
	}

	public MachineWorkshopMenu(int id, Inventory inv, BlockEntity tile, Page page) {
		super(ModHandlers.WORKSHOP.get(), id);
		this.tile = tile;
		this.page = page;
		this.controls = MachineMenuSupport.controls(tile);
		// Only the upgrades page has a machine slot, which puts the staging slot at index 0 and
		// the player slots after it.
		if (page == Page.UPGRADES) m_38897_(new SlotItemHandler(staging, 0, 17, 34));
		MachineMenuSupport.playerSlots(inv, PLAYER_Y, this::m_38897_);
	}

	public BlockEntity tile() { return tile; }
	public Page page() { return page; }
	public MachineControls controls() { return controls; }
	public boolean supports(MachineControls.Channel channel) { return switch (channel) {
		// A utility machine offers item sides only when it has inventory slots; any other tile
		// always does.
		case ITEMS -> !(tile instanceof UtilityMachineTile utility) || utility.inventory().getSlots() > 0;
		case ENERGY -> controls.powered();
		case FLUID -> tile instanceof TankRoostTile tank && !tank.isGas()
			|| tile instanceof UtilityMachineTile utility && utility.kind().tank();
		case GAS -> tile instanceof TankRoostTile tank && tank.isGas();
	}; }

	public static int sideButton(MachineControls.Channel channel, Direction direction, boolean backwards) {
		// Packs channel, direction and cycle direction into one id. Channel ordinal 1, direction
		// ordinal 2, backwards gives 16 + (6 + 2) * 2 + 1 = 33; the SIDES case decodes the same
		// layout.
		return SIDES + (channel.ordinal() * 6 + direction.ordinal()) * 2 + (backwards ? 1 : 0);
	}

	public static void open(ServerPlayer player, BlockEntity tile, Page page) {
		if (!page.allowed(tile)) return;
		Component title = ((MenuProvider) tile).m_5446_();
		NetworkHooks.openGui(player, new SimpleMenuProvider(
			(id, inv, owner) -> new MachineWorkshopMenu(id, inv, tile, page), title),
			(Consumer<FriendlyByteBuf>) buffer -> {
				buffer.m_130064_(tile.m_58899_());
				buffer.m_130068_(page);
			});
	}

	@Override
	public boolean m_6875_(Player player) { return MachineMenuSupport.valid(tile, player); }

	@Override
	public boolean m_6366_(Player player, int id) {
		// Needs a server player to reopen menus, and a menu that is still valid.
		if (!(player instanceof ServerPlayer server) || !m_6875_(player)) return false;
		if (id == BACK) {
			NetworkHooks.openGui(server, (MenuProvider) tile, tile.m_58899_());
			return true;
		}
		return switch (page) {
			case SIDES -> {
				// Accepts 12 ids per channel. Id 33 decodes to side 8, channel 8 / 6 = 1,
				// direction 8 % 6 = 2, and its odd offset means backwards.
				if (id < SIDES || id >= SIDES + MachineControls.Channel.values().length * 12) yield false;
				int side = (id - SIDES) / 2;
				MachineControls.Channel channel = MachineControls.Channel.values()[side / 6];
				if (!supports(channel)) yield false;
				controls.cycle(channel, Direction.values()[side % 6], (id - SIDES) % 2 != 0);
				yield true;
			}
			case UPGRADES -> {
				if (id == INSTALL) {
					ItemStack offered = staging.getStackInSlot(0);
					// install returns how many items it consumed, and only that many are removed
					// from staging.
					int count = controls.install(offered);
					if (count == 0) yield false;
					staging.extractItem(0, count, false);
					m_38946_();
					yield true;
				}
				if (id < UNINSTALL_SPEED || id > UNINSTALL_MUFFLING) yield false;
				// Tank roosts pass their current amount and capacity to uninstall; other machines
				// pass zeros.
				int tankAmount = tile instanceof TankRoostTile tank ? tank.amount() : 0;
				// Button ids 2 to 4 map to Upgrade ordinals 0 to 2.
				ItemStack removed = controls.uninstall(MachineControls.Upgrade.values()[id - UNINSTALL_SPEED],
					tankAmount, tile instanceof TankRoostTile ? TankRoostTile.CAPACITY : 0);
				if (removed.m_41619_()) yield false;
				ItemHandlerHelper.giveItemToPlayer(player, removed);
				yield true;
			}
			case REDSTONE -> { if (id != REDSTONE) yield false; controls.cycleRedstone(); yield true; }
			case RENAME -> false;
			case OUTPUT -> { if (id != OUTPUT) yield false;
				AutoOutputTile machine = (AutoOutputTile) tile; machine.setAutoOutput(!machine.isAutoOutputConfigured()); yield true; }
			case SORT -> { if (id != SORT) yield false; controls.setAutoSort(!controls.autoSort()); yield true; }
		};
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		// On the server, returns up to 64 staged items to the player so they are not lost when the
		// menu closes.
		if (!player.f_19853_.f_46443_) {
			ItemStack staged = staging.extractItem(0, 64, false);
			if (!staged.m_41619_()) ItemHandlerHelper.giveItemToPlayer(player, staged);
		}
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		if (page != Page.UPGRADES) return ItemStack.f_41583_; // only the upgrade page has a staging slot
		Slot source = f_38839_.get(index);
		if (!source.m_6657_()) return ItemStack.f_41583_;
		ItemStack stack = source.m_7993_(), copy = stack.m_41777_();
		// Index 0 is the staging slot and moves to the player slots, filled from the end; a player
		// slot moves only into index 0.
		boolean moved = m_38903_(stack, index == 0 ? 1 : 0,
			index == 0 ? f_38839_.size() : 1, index == 0);
		if (!moved) return ItemStack.f_41583_;
		if (stack.m_41619_()) source.m_5852_(ItemStack.f_41583_); else source.m_6654_();
		source.m_142406_(player, stack);
		return copy;
	}
}
