// Stand-in for Forge's item handler helpers (1.18.2).
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_() || a.m_41720_() != b.m_41720_() || a.m_41741_() <= 1) return false;
        return ItemStack.m_150942_(a, b);
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0) return ItemStack.f_41583_;
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(size);
        return copy;
    }

    public static ItemStack insertItem(IItemHandler handler, ItemStack stack, boolean simulate) {
        if (handler == null || stack.m_41619_()) return stack;
        for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++) stack = handler.insertItem(i, stack, simulate);
        return stack;
    }

    /** Fills slots that already hold the same item first, then empty ones. */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        if (handler == null || stack.m_41619_()) return stack;
        if (!stack.m_41753_()) return insertItem(handler, stack, simulate);
        for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++)
            if (canItemStacksStack(handler.getStackInSlot(i), stack)) stack = handler.insertItem(i, stack, simulate);
        for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++)
            if (handler.getStackInSlot(i).m_41619_()) stack = handler.insertItem(i, stack, simulate);
        return stack;
    }

    /** Into the player's inventory; what does not fit drops at the player's feet. */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (stack.m_41619_()) return;
        // This wrapper spans every slot of the player's inventory container, unlike Forge's, which
        // limits it to the main slots.
        ItemStack rest = insertItemStacked(new net.minecraftforge.items.wrapper.PlayerMainInvWrapper(player.m_150109_()), stack, false);
        // Unlike Forge, which plays the item pickup sound when anything went in, this stub plays
        // no sound.
        if (!rest.m_41619_() && !player.f_19853_.f_46443_) player.m_19983_(rest);
    }
}
