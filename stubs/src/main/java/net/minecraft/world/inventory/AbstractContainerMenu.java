// Stand-in for the game's menu (1.18.2 SRG names): slots, synced data, the carried stack, clicks and quick moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.items.ItemHandlerHelper;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> type;
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int id) {
        this.type = type;
        this.f_38840_ = id;
    }

    public MenuType<?> m_6772_() { return type; }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot slot) { dataSlots.add(slot); return slot; }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) m_38895_(DataSlot.forContainer(data, i));
    }

    /** checkContainerSize */
    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
    }

    /** stillValid(access, player, block): the block still stands there and the player is near. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_6721_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64).orElse(true);
    }

    public abstract boolean m_6875_(Player player);

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { carried = stack; }

    /** quickMoveStack */
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

    /** clickMenuButton */
    public boolean m_6366_(Player player, int id) { return false; }

    /** removed: a carried stack goes back to the player. */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) ItemHandlerHelper.giveItemToPlayer(player, carried);
        carried = ItemStack.f_41583_;
    }

    /** broadcastChanges: each data value that changed goes to the client's menu of the same id, as a short, as the game sends it, and so do the carried stack and the slots. */
    public void m_38946_() {
        // The game sends packets; this stub writes straight into the open client screen's menu of
        // the same id, so nothing syncs without one open.
        var screen = net.minecraft.client.Minecraft.m_91087_().f_91080_;
        AbstractContainerMenu client = screen instanceof net.minecraft.client.gui.screens.inventory.MenuAccess<?> access
                && access.m_6262_() != this && access.m_6262_().f_38840_ == f_38840_ ? access.m_6262_() : null;
        for (int i = 0; i < dataSlots.size(); i++)
            if (dataSlots.get(i).m_39409_() && client != null && i < client.dataSlots.size()) client.dataSlots.get(i).m_6422_((short) dataSlots.get(i).m_6501_());
        if (client != null) client.carried = carried.m_41777_();
        // A slot whose stack differs on the client's copy is sent too, as the game's slot packets do.
        for (int i = 0; client != null && i < Math.min(f_38839_.size(), client.f_38839_.size()); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_(), there = client.f_38839_.get(i).m_7993_();
            if (!ItemStack.m_150942_(stack, there) || stack.m_41613_() != there.m_41613_()) client.f_38839_.get(i).m_5852_(stack.m_41777_());
        }
    }

    /** clicked: pick up or put down with the cursor, or move with shift. */
    public void m_150399_(int index, int button, ClickType type, Player player) {
        // Clicks outside the slot list do nothing here; the game drops the carried stack when the
        // index is -999.
        if (index < 0 || index >= f_38839_.size()) return;
        Slot slot = f_38839_.get(index);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved;
            do moved = m_7648_(player, index); while (!moved.m_41619_() && ItemStack.m_150942_(slot.m_7993_(), moved));
            return;
        }
        // Only PICKUP and QUICK_MOVE act here; the game also handles SWAP, CLONE, THROW,
        // QUICK_CRAFT and PICKUP_ALL.
        if (type != ClickType.PICKUP) return;
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                carried = slot.m_6201_(button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2);
                slot.m_142406_(player, carried);
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
                int room = slot.m_5866_(carried) - inSlot.m_41613_();
                int put = Math.min(room, button == 0 ? carried.m_41613_() : 1);
                if (put > 0) put(slot, inSlot, carried, put);
            } else if (carried.m_41613_() <= slot.m_5866_(carried) && slot.m_8010_(player)) {
                ItemStack taken = slot.m_6201_(inSlot.m_41613_());
                slot.m_5852_(carried);
                carried = taken;
            }
        }
    }

    /** Moves count items of the stack into the slot, on top of what it holds. */
    private static void put(Slot slot, ItemStack inSlot, ItemStack stack, int count) {
        ItemStack placed = stack.m_41777_();
        placed.m_41764_(inSlot.m_41613_() + count);
        slot.m_5852_(placed);
        stack.m_41774_(count);
    }

    /** moveItemStackTo: merges into matching stacks of the range, then empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                if (stack.m_41619_()) break;
                Slot slot = f_38839_.get(i);
                ItemStack inSlot = slot.m_7993_();
                if (pass == 0 && (inSlot.m_41619_() || !ItemStack.m_150942_(inSlot, stack) || !stack.m_41753_())) continue;
                if (pass == 1 && (!inSlot.m_41619_() || !slot.m_5857_(stack))) continue;
                int limit = slot.m_5866_(stack);
                int put = Math.min(stack.m_41613_(), limit - inSlot.m_41613_());
                if (put <= 0) continue;
                put(slot, inSlot, stack, put);
                moved = true;
            }
        }
        return moved;
    }
}
