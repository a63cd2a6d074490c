/*
 * Builds the soul breeder's container menu on both sides. The server passes the tile and its
 * synced data, while the client rebuilds the menu from the position in the opening packet. Player
 * slots are added before the three machine slots, so shift-click routing can split on index 36,
 * and the two synced data values drive the progress arrow.
 */
package net.zenlavio.chickenroost.screen;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.tile.Soul_Breeder_Tile;
import net.zenlavio.chickenroost.handlers.MachineMenuSupport;
import net.zenlavio.chickenroost.handlers.ModHandlers;

/**
 * The soul breeder's menu: the player's slots (0-35), then the chicken, soul and output slots
 * (36-38), the breeder's position and its progress.
 */
public class NewSoulBreederMenu extends AbstractContainerMenu {
    public static final HashMap<String, Object> guistate = new HashMap<>();
    private static final int PLAYER_SLOTS = 36;
    public final Level level;
    public final int x, y, z;
    private final BlockPos pos;
    private final ContainerData data;

    public NewSoulBreederMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // The client looks up the tile at the sent position in its own level; the fresh two-value
        // data is then filled by the server's sync.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public NewSoulBreederMenu(int id, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModHandlers.SOUL_BREEDER_MENU.get(), id);
        this.level = inv.f_35978_.f_19853_;
        this.pos = blockEntity.m_58899_();
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();
        this.data = data;
        // This must come first: the player's 36 slots take indices 0-35, and PLAYER_SLOTS relies
        // on that.
        MachineMenuSupport.playerSlots(inv, 84, this::m_38897_);
        // If the tile offers no item handler, no machine slots are added and only the player's
        // slots remain.
        blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            m_38897_(new SlotItemHandler(handler, Soul_Breeder_Tile.CHICKEN, 15, 38));
            m_38897_(new SlotItemHandler(handler, Soul_Breeder_Tile.SOUL, 37, 38));
            m_38897_(new SlotItemHandler(handler, Soul_Breeder_Tile.OUTPUT, 116, 38));
        });
        // Registers the two values for syncing: index 0 is the progress and index 1 is its
        // maximum.
        m_38884_(data);
    }

    /** Progress on the screen's 40 pixel arrow; 0 while idle. */
    public int getScaledProgress() {
        int progress = data.m_6413_(0), maxProgress = data.m_6413_(1);
        // Both values must be non-zero, which also avoids dividing by zero; for example, progress
        // 50 of 200 gives 50 * 40 / 200 = 10 pixels.
        return maxProgress != 0 && progress != 0 ? progress * 40 / maxProgress : 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot source = f_38839_.get(index);
        if (!source.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = source.m_7993_(), copy = stack.m_41777_();
        // Machine slots go to the player; player slots into the breeder's inputs.
        boolean moved = index < PLAYER_SLOTS ? m_38903_(stack, PLAYER_SLOTS, f_38839_.size(), false)
                : m_38903_(stack, 0, PLAYER_SLOTS, false);
        // Returning empty tells the caller that nothing more can be moved.
        if (!moved) return ItemStack.f_41583_;
        // The move shrank the stack in place, so an emptied slot is cleared and any other slot is
        // marked changed.
        if (stack.m_41619_()) source.m_5852_(ItemStack.f_41583_); else source.m_6654_();
        source.m_142406_(player, stack);
        return copy;
    }

    /**
     * ContainerLevelAccess ties the check to this menu's level and position, and the check also
     * needs the player within reach of that position.
     */
    @Override
    public boolean m_6875_(Player player) {
        // The soul breeder must still stand at the menu's position.
        return m_38889_(ContainerLevelAccess.m_39289_(level, pos), player, ModBlocks.SOUL_BREEDER.get());
    }
}
