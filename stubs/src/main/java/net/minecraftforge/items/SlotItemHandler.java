// Stand-in for Forge's menu slot over an item handler (1.18.2).
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Forge's class, there is no getItemHandler() accessor, so subclasses cannot reach the
 * private handler.
 */
public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int index;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.handler = handler;
        this.index = index;
    }

    @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(index, stack); }
    @Override public ItemStack m_7993_() { return handler.getStackInSlot(index); }
    @Override public void m_5852_(ItemStack stack) { ((IItemHandlerModifiable) handler).setStackInSlot(index, stack); m_6654_(); }
    @Override public void m_6654_() {}
    @Override public int m_6641_() { return handler.getSlotLimit(index); }
    @Override public int m_5866_(ItemStack stack) {
        ItemStack max = stack.m_41777_();
        max.m_41764_(stack.m_41741_());
        ItemStack current = handler.getStackInSlot(index);
        if (handler instanceof IItemHandlerModifiable modifiable) {
            modifiable.setStackInSlot(index, ItemStack.f_41583_);
            ItemStack rest = modifiable.insertItem(index, max, true);
            modifiable.setStackInSlot(index, current);
            return max.m_41613_() - rest.m_41613_();
        }
        ItemStack rest = handler.insertItem(index, max, true);
        return current.m_41613_() + max.m_41613_() - rest.m_41613_();
    }
    @Override public boolean m_8010_(Player player) { return !handler.extractItem(index, 1, true).m_41619_(); }
    @Override public ItemStack m_6201_(int amount) { return handler.extractItem(index, amount, false); }
}
