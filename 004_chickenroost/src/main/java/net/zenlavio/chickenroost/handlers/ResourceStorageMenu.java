/*
 * Menu for a resource storage block: two container slots above the player inventory, and three
 * synced values. On the server the values are read from the tile: the amount split into low and
 * high 16 bits, and the packed side modes. The client holds a plain three-value store that sync
 * fills, and amount and mode rebuild their results from it. Buttons cycle a side through the tile,
 * and shift-clicking sends stacks the tile reports as having contents to slot 1 first.
 */
package net.zenlavio.chickenroost.handlers;

import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.tile.ResourceStorageTile;

public final class ResourceStorageMenu extends AbstractContainerMenu {
	public static final int SLOT_Y = 39, FILL_X = 17, EMPTY_X = 143, PLAYER_Y = 99;

	private final ResourceStorageTile tile;
	private final ContainerData values;

	public ResourceStorageMenu(int id, Inventory inv, FriendlyByteBuf buffer) {
		this(id, inv, (ResourceStorageTile) inv.f_35978_.f_19853_.m_7702_(buffer.m_130135_()));
	}

	public ResourceStorageMenu(int id, Inventory inv, ResourceStorageTile tile) {
		super(ModHandlers.RESOURCE_STORAGE.get(), id);
		this.tile = tile;
		// The server view ignores writes and recomputes from the tile on every read.
		values = inv.f_35978_.f_19853_.f_46443_ ? new SimpleContainerData(3) : new ContainerData() {
			@Override public int m_6413_(int index) { return switch (index) {
				case 0 -> tile.amount() & 0xffff; case 1 -> tile.amount() >>> 16;
				default -> tile.sideModes();
			}; }
			@Override public void m_8050_(int index, int value) {}
			@Override public int m_6499_() { return 3; }
		};
		m_38884_(values);
		m_38897_(new SlotItemHandler(tile.containers(), 0, FILL_X, SLOT_Y));
		m_38897_(new SlotItemHandler(tile.containers(), 1, EMPTY_X, SLOT_Y));
		MachineMenuSupport.playerSlots(inv, PLAYER_Y, this::m_38897_);
	}

	public ResourceStorageTile tile() { return tile; }
	/**
	 * Parts 0x49F0 (low) and 0x0002 (high) combine to 0x249F0, which is 150000.
	 */
	public int amount() { return values.m_6413_(1) << 16 | values.m_6413_(0) & 0xffff; }
	public ResourceStorageTile.SideMode mode(Direction direction) { return ResourceStorageTile.mode(values.m_6413_(2), direction); }

	@Override
	public boolean m_6875_(Player player) { return MachineMenuSupport.valid(tile, player); }

	@Override
	public boolean m_6366_(Player player, int id) {
		// The button id is passed to the tile unchanged, and the tile decides what it means.
		return m_6875_(player) && tile.cycleSide(player, id);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot source = f_38839_.get(index);
		if (!source.m_6657_()) return ItemStack.f_41583_;
		ItemStack stack = source.m_7993_(), copy = stack.m_41777_();
		boolean moved;
		// Container slots are indexes 0 and 1, so anything below 2 moves into the player range.
		if (index < 2) moved = m_38903_(stack, 2, f_38839_.size(), true);
		else {
			// Tries the preferred container slot first and then the other one: with preferred 1,
			// the ranges tried are 1 to 2, then 0 to 1.
			int preferred = tile.hasContents(stack) ? 1 : 0;
			moved = m_38903_(stack, preferred, preferred + 1, false)
				|| m_38903_(stack, 1 - preferred, 2 - preferred, false);
		}
		if (!moved) return ItemStack.f_41583_;
		if (stack.m_41619_()) source.m_5852_(ItemStack.f_41583_); else source.m_6654_();
		source.m_142406_(player, stack);
		return copy;
	}
}
