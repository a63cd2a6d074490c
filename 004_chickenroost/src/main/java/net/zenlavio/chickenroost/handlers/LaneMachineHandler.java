package net.zenlavio.chickenroost.handlers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.tile.LaneMachineTile;

/**
 * The menu of an unpowered lane machine (roost, trainer, soul extractor): the player's slots
 * (0-35), then the first lane's slots that the machine's menu adds, and the progress of the lane.
 */
public abstract class LaneMachineHandler<T extends LaneMachineTile> extends AbstractContainerMenu {
    /**
     * Slots 0-35 are the player's and lane slots start at 36. This count must match what
     * playerSlots adds, since it is where stacks switch from one side to the other.
     */
    private static final int PLAYER_SLOTS = 36;
    public final T blockEntity;
    private final ContainerData data;

    protected LaneMachineHandler(MenuType<?> type, int id, Inventory inv, T blockEntity, ContainerData data) {
        super(type, id);
        this.blockEntity = blockEntity;
        this.data = data;
        // Player slots are added before any lane slot, so a subclass's slots start at index 36, in
        // the order it calls laneSlot.
        MachineMenuSupport.playerSlots(inv, 84, this::m_38897_);
        m_38884_(data);
    }

    /** Adds the given slot of the machine's inventory at x, y. */
    protected void laneSlot(int slot, int x, int y) {
        m_38897_(new SlotItemHandler(blockEntity.machineInventory(), slot, x, y));
    }

    /** Progress on a 40 pixel arrow; 0 while idle. */
    public int getScaledProgress() {
        // Entry 0 is the progress and entry 1 the maximum; both are 0 while idle.
        int progress = data.m_6413_(0), maxProgress = data.m_6413_(1);
        // The maxProgress check keeps an unset lane from dividing by zero. For example, 30 of 120
        // gives 30 * 40 / 120 = 10 pixels.
        return maxProgress != 0 && progress != 0 ? progress * 40 / maxProgress : 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The index is below 36 for a player slot and 36 or more for a lane slot.
        Slot source = f_38839_.get(index);
        if (!source.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = source.m_7993_(), copy = stack.m_41777_();
        // Machine slots go to the player; player slots into the machine, where each slot's
        // filter decides.
        boolean moved = index < PLAYER_SLOTS ? m_38903_(stack, PLAYER_SLOTS, f_38839_.size(), false)
                : m_38903_(stack, 0, PLAYER_SLOTS, false);
        // Nothing fit, so the source slot is left as it was.
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) source.m_5852_(ItemStack.f_41583_); else source.m_6654_();
        source.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return MachineMenuSupport.valid(blockEntity, player);
    }
}
