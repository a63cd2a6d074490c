/*
 * One creative tab, id chicken_roost, whose m_6976_ returns a fresh chicken stick stack, so the
 * stick's registry entry must exist before that call.
 */
package net.zenlavio.chickenroost.util;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.zenlavio.chickenroost.item.ModItems;

public class ModTabs {
    public static final CreativeModeTab TAB_CHICKEN_ROOST = new CreativeModeTab("chicken_roost") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(ModItems.CHICKEN_STICK.get());
        }
    };
}
