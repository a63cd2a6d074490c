/*
 * Holds helpers shared by the machine menus: finding the block entity behind a supported menu,
 * fetching its controls, checking that a player may keep a menu open, adding the standard player
 * inventory slots and syncing energy figures. Menus call playerSlots after adding their own slots,
 * so player slots sit at the end of the slot list. EnergyReadout.track registers four data slots,
 * and their registration order fixes their sync indexes.
 */
package net.zenlavio.chickenroost.handlers;

import java.util.function.Consumer;
import java.util.function.IntSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.AutomationTile;
import net.zenlavio.chickenroost.block.tile.MachineControls;

/** Shared machine-menu pieces: tile resolution, open-state validation, the player inventory rows,
 *  and the energy readout. */
public final class MachineMenuSupport {
	private MachineMenuSupport() {}

	/**
	 * Returns null for any menu type not listed here.
	 */
	public static BlockEntity tile(AbstractContainerMenu menu) {
		if (menu instanceof UtilityMachineMenu m) return m.tile();
		if (menu instanceof FactoryMenu m) return m.tile();
		if (menu instanceof MachineWorkshopMenu m) return m.tile();
		if (menu instanceof Roost_Handler m) return m.blockEntity;
		if (menu instanceof Trainer_Handler m) return m.blockEntity;
		if (menu instanceof Breeder_Handler m) return m.blockEntity;
		if (menu instanceof SoulExtractor_Handler m) return m.blockEntity;
		if (menu instanceof TankRoostMenu m) return m.tile();
		if (menu instanceof AutomationMenu m) return m.tile();
		return null;
	}

	/**
	 * Throws for block entities of any other kind, so callers must pass a supported machine.
	 */
	public static MachineControls controls(BlockEntity tile) {
		if (tile instanceof AutoOutputTile machine) return machine.controls();
		if (tile instanceof AutomationTile automation) return automation.controls();
		throw new IllegalArgumentException("Unsupported machine: " + tile);
	}

	/**
	 * Valid only when the tile is in the player's level, is not removed, is still the block entity
	 * at its position, and the squared distance from the player to the block centre is at most 64,
	 * that is within 8 blocks.
	 */
	public static boolean valid(BlockEntity tile, Player player) {
		BlockPos pos = tile.m_58899_();
		return tile.m_58904_() == player.f_19853_ && !tile.m_58901_()
			&& player.f_19853_.m_7702_(pos) == tile
			&& player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64;
	}

	/**
	 * Adds the 27 main inventory slots (indexes 9 to 35) in three rows from y, then the hotbar
	 * (indexes 0 to 8) at y + 58, leaving 4 pixels below the last row, which ends at y + 54.
	 */
	public static void playerSlots(Inventory inv, int y, Consumer<Slot> add) {
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				add.accept(new Slot(inv, 9 + row * 9 + col, 8 + col * 18, y + row * 18));
		for (int col = 0; col < 9; col++) add.accept(new Slot(inv, col, 8 + col * 18, y + 58));
	}

	/** Synchronizes the energy and usage totals as 16-bit halves through four DataSlots. */
	public static final class EnergyReadout {
		private final int[] parts = new int[4];

		/**
		 * Recombines the two 16-bit halves: parts 0x86A0 and 0x0001 give 0x186A0, which is 100000.
		 */
		public int stored() { return parts[1] << 16 | parts[0]; }
		public int usage() { return parts[3] << 16 | parts[2]; }

		void track(Inventory inv, MachineControls controls, Consumer<DataSlot> add) {
			track(inv, controls::energy, add, 0);
			track(inv, controls::usage, add, 2);
		}

		/**
		 * On the server each part returns the live value shifted by 0 or 16 and masked; on the
		 * client it returns the stored part. Parts go to offset and offset + 1, so energy uses
		 * indexes 0 and 1 and usage uses 2 and 3.
		 */
		private void track(Inventory inv, IntSupplier value, Consumer<DataSlot> add, int offset) {
			for (int part = 0; part < 2; part++) {
				final int index = offset + part, shift = part * 16;
				add.accept(new DataSlot() {
					@Override public int m_6501_() {
						return inv.f_35978_.f_19853_.f_46443_ ? parts[index] : value.getAsInt() >>> shift & 0xFFFF;
					}
					// Masking drops any sign extension in the received value, so the recombined
					// total stays correct.
					@Override public void m_6422_(int data) { parts[index] = data & 0xFFFF; }
				});
			}
		}
	}
}
