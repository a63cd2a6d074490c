// Stand-in for the game's item supplier (1.18.2 SRG names): an entity drawn as the item it carries.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    /** getItem */
    ItemStack m_7846_();
}
