/*
 * Builds the container for a tank roost tile: two slots over the tile's input handler, then 27
 * main and 9 hotbar player slots, plus one synced integer for progress. The buffer constructor
 * finds the tile at the position read from the buffer and hands off to the tile constructor, so
 * both ends build the same slot order. Button ids either flip the tile's auto-output flag or fill
 * one container held on the cursor. Shift-clicks move stacks between the two input slots and the
 * player slots.
 */
package net.zenlavio.chickenroost.handlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;

/** Menu for the Tank Roost: two input slots, progress sync and button actions for output toggling and container filling. */
public final class TankRoostMenu extends AbstractContainerMenu {

    /**
     * Button ids handled by m_6366_; any other id is refused.
     */
    public static final int TOGGLE_OUTPUT = 0;
    public static final int FILL_CONTAINER = 1;
    private final TankRoostTile tile;
    /**
     * Last value written by the data slot setter; progress() reads it.
     */
    private int progress;

    public TankRoostMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        // Reads a position from the buffer and resolves the tile there in the player's level, then
        // builds the same slots as the tile constructor.
        this(id, inventory, (TankRoostTile) inventory.f_35978_.f_19853_
                .m_7702_(buffer.m_130135_()));
    }

    public TankRoostMenu(int id, Inventory inventory, TankRoostTile tile) {
        super(ModHandlers.TANK_ROOST.get(), id);
        this.tile = tile;
        // Slot order fixes menu indices: 0 and 1 are the tile inputs, which m_7648_ relies on with
        // its index < 2 test.
        m_38897_(new SlotItemHandler(tile.inputs(), 0, 46, 55));
        m_38897_(new SlotItemHandler(tile.inputs(), 1, 46, 23));
        // Main inventory rows use inventory indices 9 to 35. For example, row 1, column 2 is index
        // 20, drawn at x 44, y 102.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                m_38897_(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, 84 + row * 18));
        // Hotbar indices 0 to 8 form one row at y 142, below the main rows.
        for (int column = 0; column < 9; column++)
            m_38897_(new Slot(inventory, column, 8 + column * 18, 142));
        // One synced value. The getter returns the stored field when the level's f_46443_ flag is
        // set, and otherwise reads the tile's progressScaled(). The setter stores incoming values
        // for progress().
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return inventory.f_35978_.f_19853_.f_46443_ ? progress
                        : tile.progressScaled();
            }

            @Override
            public void m_6422_(int value) {
                progress = value;
            }
        });
    }

    public TankRoostTile tile() {
        return tile;
    }

    public int progress() {
        return progress;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while m_58901_ is false for the tile and m_38889_ accepts the player for the
        // tile's position and its current block.
        return !tile.m_58901_() && m_38889_(
                ContainerLevelAccess.m_39289_(player.f_19853_, tile.m_58899_()), player,
                tile.m_58900_().m_60734_());
    }

    @Override
    public boolean m_6366_(Player player, int button) {
        // Buttons act only when the level's f_46443_ flag is clear and the menu is still valid for
        // the player.
        if (player.f_19853_.f_46443_ || !m_6875_(player)) return false;
        if (button == TOGGLE_OUTPUT) {
            tile.setAutoOutput(!tile.isAutoOutputEnabled());
            return true;
        }
        if (button != FILL_CONTAINER) return false;
        // Filling works on the cursor stack. An empty result from fillOne means nothing was
        // filled, so the click is refused.
        ItemStack carried = m_142621_();
        ItemStack filled = tile.fillOne(carried, player);
        if (filled.m_41619_()) return false;
        // A single carried item is replaced by the filled result. From a larger stack one item is
        // taken and the filled one goes to the player through ItemHandlerHelper; for example, 16
        // carried leaves 15 on the cursor.
        if (carried.m_41613_() == 1) {
            m_142503_(filled);
        } else {
            carried.m_41774_(1);
            ItemHandlerHelper.giveItemToPlayer(player, filled);
        }
        // Reached only after a successful fill; the toggle path returns before this.
        m_38946_();
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        // Copy taken before the move; it is returned when something moved, and an empty stack is
        // returned otherwise.
        ItemStack original = stack.m_41777_();
        // Input slots 0 and 1 offer their stack to slots 2 to the end with the last flag true. Any
        // player slot offers its stack to range 0 to 2, the two inputs.
        boolean inserted = index < 2
                ? m_38903_(stack, 2, f_38839_.size(), true)
                : m_38903_(stack, 0, 2, false);
        if (!inserted) return ItemStack.f_41583_;
        // If the stack ended up empty the slot is cleared; otherwise m_6654_ is called on it.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        slot.m_142406_(player, stack);
        return original;
    }
}
