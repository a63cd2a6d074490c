// Stand-in for the game's container helpers (1.18.2 SRG names).
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {}

    /** dropItemStack: the stack falls as an item entity at the centre of the block at the position. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        // One item falls at the block centre here; the game splits the stack into random-sized
        // items with random spread.
        if (!stack.m_41619_()) level.m_7967_(new ItemEntity(level, Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5, stack.m_41777_()));
        stack.m_41764_(0);
    }
}
