// Stand-in for the game's player inventory (1.18.2 SRG names): 36 main slots (the hotbar first), the selected one and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    /** getSelected */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /**
     * This stub counts 36 slots; the game's 41 adds the armor and off hand.
     */
    @Override public int m_6643_() { return f_35974_.size(); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < f_35974_.size() ? f_35974_.get(slot) : ItemStack.f_41583_; }
    @Override public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }
}
