// Stand-in for the game's thrown item projectile (1.18.2 SRG names): it carries one item, or shows its default one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) { super(type, x, y, z, level); }

    /** setItem: a copy of one. */
    public void m_37446_(ItemStack stack) {
        item = stack.m_41777_();
        item.m_41764_(1);
    }

    /** getItem */
    public ItemStack m_7846_() { return item.m_41619_() ? new ItemStack(m_7881_()) : item; }

    /** getDefaultItem */
    protected abstract Item m_7881_();
}
