/*
 * Builds the container menu for a multi-lane roost machine. For each processing lane it adds an
 * optional seed slot, the chicken slot and an optional output slot in one column, plus a data slot
 * that syncs that lane's work progress. It then adds the player inventory and the energy readout.
 * Because machine slots are added first, indexes below machineSlots are machine slots and the rest
 * are player slots; both the auto-sort click routing and shift-click transfer depend on that
 * split. Buttons toggle auto output and, on tank roosts, fill one carried vessel.
 */
package net.zenlavio.chickenroost.handlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.ParallelMachine;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;

public final class FactoryMenu extends AbstractContainerMenu {
	public static final int SEED_Y = 28;
	public static final int CHICKEN_Y = 53;
	public static final int OUTPUT_Y = 91;
	public static final int PLAYER_Y = 127;
	/**
	 * Button ids handled by the button method below.
	 */
	public static final int OUTPUT = 0, FILL = 1;

	private final AutoOutputTile tile;
	private final ParallelMachine machine;
	private final int lanes;
	private final int machineSlots;
	/**
	 * Client copy of each lane's scaled work, written by the synced data slots and read by
	 * progress(lane).
	 */
	private final int[] progress;
	private final MachineMenuSupport.EnergyReadout energy = new MachineMenuSupport.EnergyReadout();

	public FactoryMenu(int id, Inventory inv, FriendlyByteBuf buffer) {
		// Client-side constructor: resolves the tile from the block position in the opening
		// packet, and the cast requires the block entity there to be an AutoOutputTile.
		this(id, inv, (AutoOutputTile) inv.f_35978_.f_19853_.m_7702_(buffer.m_130135_()));
	}

	public FactoryMenu(int id, Inventory inv, AutoOutputTile tile) {
		super(ModHandlers.FACTORY.get(), id);
		this.tile = tile;
		// The tile must also implement ParallelMachine, or this cast throws.
		this.machine = (ParallelMachine) tile;
		lanes = tile.processingLanes();
		progress = new int[lanes];

		ParallelMachine.Layout layout = machine.layout();
		for (int lane = 0; lane < lanes; lane++) {
			// line is a per-iteration copy, so each anonymous data slot captures its own lane
			// index.
			int line = lane, x = laneX(lane);
			// A negative layout index means the lane has no such slot, so none is added; the
			// chicken slot is added for every lane.
			if (layout.seed(lane) >= 0) {
				m_38897_(new SlotItemHandler(machine.machineInventory(), layout.seed(lane), x, SEED_Y));
			}
			m_38897_(new SlotItemHandler(machine.machineInventory(), layout.chicken(lane), x, CHICKEN_Y));
			if (layout.output(lane) >= 0) {
				m_38897_(new SlotItemHandler(machine.machineInventory(), layout.output(lane), x, OUTPUT_Y));
			}
			m_38895_(new DataSlot() {
				// On the server the slot reads live work from the tile; on the client it returns
				// the last value synced into progress.
				@Override public int m_6501_() { return inv.f_35978_.f_19853_.f_46443_ ? progress[line] : tile.scaledWork(line); }
				@Override public void m_6422_(int value) { progress[line] = value; }
			});
		}
		// Taken before the player slots are added, so it counts only machine slots and marks where
		// the player range starts.
		machineSlots = f_38839_.size();
		MachineMenuSupport.playerSlots(inv, PLAYER_Y, this::m_38897_);
		energy.track(inv, tile.controls(), this::m_38895_);
	}

	public AutoOutputTile tile() { return tile; }
	public ParallelMachine.Layout layout() { return machine.layout(); }
	public int lanes() { return lanes; }
	/**
	 * Centres the lane columns on a nine-column grid 18 pixels apart: with 3 lanes the first
	 * column is at 8 + 6 * 9 = 62, then 80 and 98; with 9 lanes it starts at 8.
	 */
	public int laneX(int lane) { return 8 + (9 - lanes) * 9 + lane * 18; }
	public int progress(int lane) { return progress[lane]; }
	public int energy() { return energy.stored(); }
	public int energyUsage() { return energy.usage(); }

	@Override
	public boolean m_6875_(Player player) { return MachineMenuSupport.valid(tile, player); }

	@Override
	public boolean m_6366_(Player player, int id) {
		// Buttons act only on the server and only while the menu is still valid.
		if (player.f_19853_.f_46443_ || !m_6875_(player)) return false;
		if (id == OUTPUT) {
			tile.setAutoOutput(!tile.isAutoOutputEnabled());
			return true;
		}
		// A lone carried vessel is swapped for the filled one; from a stack, one is used up and the
		// filled vessel goes to the player.
		if (id == FILL && tile instanceof TankRoostTile tank) {
			ItemStack carried = m_142621_();
			ItemStack full = tank.fillOne(carried, player);
			if (full.m_41619_()) return false;
			if (carried.m_41613_() == 1) m_142503_(full);
			else {
				carried.m_41774_(1);
				ItemHandlerHelper.giveItemToPlayer(player, full);
			}
			// Sends the changed carried stack and slots to the client.
			m_38946_();
			return true;
		}
		return false;
	}

	@Override
	public void m_150399_(int slot, int button, ClickType type, Player player) {
		// Route manual placements through the same distribution as auto-sort when configured, but
		// only if part of the stack was actually placed.
		if (type == ClickType.PICKUP && button == 0 && slot >= 0 && slot < machineSlots
			&& m_6875_(player) && tile.controls().autoSort() && !m_142621_().m_41619_()
			&& m_38853_(slot) instanceof SlotItemHandler target) {
			// Finds the lane whose chicken slot was clicked; clicks on seed or output slots match
			// no lane and fall through to the normal click.
			for (int lane = 0; lane < lanes; lane++) {
				if (layout().chicken(lane) != target.getSlotIndex()) continue;
				ItemStack carried = m_142621_();
				ItemStack leftover = machine.distributeChickens(carried, lanes, lane);
				// If nothing was placed, the leftover count equals the carried count and the
				// normal click runs. Carrying 16 with 10 placed leaves 6 in hand and skips the
				// default handling.
				if (leftover.m_41613_() != carried.m_41613_()) {
					m_142503_(leftover);
					return;
				}
				break;
			}
		}
		super.m_150399_(slot, button, type, player);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot source = f_38839_.get(index);
		if (!source.m_6657_()) return ItemStack.f_41583_;
		ItemStack stack = source.m_7993_(), copy = stack.m_41777_();
		// Stacks from machine slots go to the player range, filled from its end; stacks from
		// player slots go to the machine range, filled from its start.
		boolean moved = index < machineSlots ? m_38903_(stack, machineSlots, f_38839_.size(), true)
			: m_38903_(stack, 0, machineSlots, false);
		if (!moved) return ItemStack.f_41583_;
		// Clears the source when it was emptied, otherwise marks it changed, then tells the slot
		// the player took the moved stack.
		if (stack.m_41619_()) source.m_5852_(ItemStack.f_41583_); else source.m_6654_();
		source.m_142406_(player, stack);
		return copy;
	}
}
