/*
 * Container menu for an automation block entity that is either a feeder or a collector. It places
 * 54 tile slots in a 9x6 grid above the player's 27 inventory slots and 9 hotbar slots.
 * showSettings toggles a flag that hides the tile slots and disables shift-moves, so the screen
 * can show a settings view without closing the menu.
 */
package net.zenlavio.chickenroost.handlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.tile.AutomationTile;

public final class AutomationMenu extends AbstractContainerMenu {
    public static final int HEADER_EXTRA = 6;
    private final AutomationTile tile;
    private final ContainerLevelAccess access;
    private boolean settings;

    public AutomationMenu(int id, Inventory inventory, FriendlyByteBuf data) {
        // The buffer carries the block position, and whatever block entity is there is cast to
        // AutomationTile.
        this(id, inventory, (AutomationTile) inventory.f_35978_.f_19853_.m_7702_(data.m_130135_()));
    }

    public AutomationMenu(int id, Inventory inventory, AutomationTile tile) {
        // The menu type follows the tile's isFeeder() flag, so one class serves both screens.
        super(tile.isFeeder() ? ModHandlers.FEEDER.get() : ModHandlers.COLLECTOR.get(), id);
        this.tile = tile;
        this.access = ContainerLevelAccess.m_39289_(inventory.f_35978_.f_19853_, tile.m_58899_());
        // Menu slots 0-53 are the tile grid, 54-80 the main inventory and 81-89 the hotbar;
        // quick-move relies on this order.
        for (int i=0; i<54; i++) {
            // Nine slots per row at 18 px spacing: i = 10 lands in column 1, row 1, at (26, 42).
            m_38897_(new SlotItemHandler(tile.inventory(), i, 8 + 18*(i%9), 24 + 18*(i/9)) {
                // Tile slots are hidden while the settings view is open.
                @Override public boolean m_6659_() { return !settings; }
            });
        }
        // Inventory indices 9-35 sit below the grid, starting at y = 146.
        for (int row=0; row<3; row++) for (int column=0; column<9; column++)
            m_38897_(new Slot(inventory, 9+row*9+column, 8 + 18*column, 146 + 18*row));
        // Hotbar indices 0-8 form the last row at y = 204.
        for (int column=0; column<9; column++) m_38897_(new Slot(inventory, column, 8 + 18*column, 204));
    }

    public AutomationTile tile() { return tile; }
    public void showSettings(boolean value) { this.settings = value; }

    @Override public boolean m_6875_(Player player) {
        // Returns false once the tile is removed; otherwise it defers to the inherited check
        // against the block currently at the tile's position.
        return !tile.m_58901_() && m_38889_(access, player, tile.m_58900_().m_60734_());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        // While settings are shown, shift-clicks move nothing.
        if (!slot.m_6657_() || settings) return ItemStack.f_41583_;
        ItemStack original = slot.m_7993_();
        ItemStack copy = original.m_41777_();
        // Tile stacks go to slot 54 through the end with the flag set to true; player stacks go
        // into tile slots 0-53 with it set to false.
        boolean moved = index < 54 ? m_38903_(original, 54, f_38839_.size(), true)
                : m_38903_(original, 0, 54, false);
        if (!moved) return ItemStack.f_41583_;
        // The move shrank original in place, so an empty stack clears the slot. The returned copy
        // is the stack as it was before the move.
        if (original.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        slot.m_142406_(player, original);
        return copy;
    }
}
