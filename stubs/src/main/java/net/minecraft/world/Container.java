// Stand-in for the game's container (1.18.2 SRG names).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's interface, removal and setChanged get default bodies here.
 */
public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);

    /** setChanged */
    default void m_6596_() {}
    /** getMaxStackSize */
    default int m_6893_() { return 64; }
    /** canPlaceItem */
    default boolean m_7013_(int slot, ItemStack stack) { return true; }

    /** removeItem */
    default ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41777_();
        taken.m_41764_(Math.min(amount, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        if (stack.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }
}
