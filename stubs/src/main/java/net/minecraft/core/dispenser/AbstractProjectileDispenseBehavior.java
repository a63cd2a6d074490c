// Stand-in for the game's projectile dispense behaviour (1.18.2 SRG names): the dispenser shoots one item's projectile out of its face.
package net.minecraft.core.dispenser;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractProjectileDispenseBehavior {
    /** getProjectile */
    protected abstract Projectile m_6895_(Level level, Position position, ItemStack stack);

    /** execute: from the dispense position, slightly upward, at power 1.1 with spread 6; one item is used. */
    public ItemStack dispense(Level level, Position position, Direction facing, ItemStack stack) {
        // Only shoots; the game also plays a sound and animation.
        Projectile projectile = m_6895_(level, position, stack);
        projectile.m_6686_(facing.m_122429_(), facing.m_122430_() + 0.1F, facing.m_122431_(), 1.1F, 6.0F);
        level.m_7967_(projectile);
        stack.m_41774_(1);
        return stack;
    }
}
