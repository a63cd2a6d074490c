// Stand-in for the game's projectile (1.18.2 SRG names): its owner, its launch, and a hit handed to the entity or block handler.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    /** setOwner */
    public void m_5602_(Entity entity) { owner = entity; }
    /** getOwner */
    public Entity m_37282_() { return owner; }

    /** shoot: the direction, made unit length and spread by the inaccuracy, times the velocity. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z), spread = 0.0075 * inaccuracy;
        m_20256_(new Vec3((x / length + f_19796_.nextGaussian() * spread) * velocity, (y / length + f_19796_.nextGaussian() * spread) * velocity,
                (z / length + f_19796_.nextGaussian() * spread) * velocity));
    }

    /** shootFromRotation: the way the shooter looks, in degrees. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rad = Math.PI / 180;
        // The shooter's own motion is not added to the launch here, unlike the game.
        m_6686_(-Math.sin(yRot * rad) * Math.cos(xRot * rad), -Math.sin((xRot + roll) * rad), Math.cos(yRot * rad) * Math.cos(xRot * rad), velocity, inaccuracy);
    }

    /** onHit */
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entity) m_5790_(entity);
        else if (result instanceof BlockHitResult block) m_8060_(block);
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) {}
    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) {}
}
