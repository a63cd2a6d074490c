// Stand-in for the game's dropped item entity.
package net.minecraft.world.entity.item;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        // Unlike the game, no random starting motion is set here.
        m_6034_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }

    @Override public Packet<?> m_5654_() { return null; }
    @Override public String toString() { return super.toString() + " holding " + stack; }

    /** setItem */
    public void m_32045_(ItemStack value) { stack = value; }
}
