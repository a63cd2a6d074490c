// Stand-in for the game's thrown projectile (1.18.2 SRG names): each tick it flies its motion, slowed by the air and pulled by
// gravity, and the first living entity (not its owner) or solid block on the way is its hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        HitResult hit = firstHit(motion);
        if (hit != null) m_6532_(hit);
        if (m_146910_()) return;
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // Drag is always 0.99 here; the game slows a projectile in water with 0.8 instead.
        m_20256_(new Vec3(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - 0.03, motion.f_82481_ * 0.99));
        if (m_20186_() < f_19853_.m_141937_() - 64) m_146870_();
    }

    /** Walks this tick's flight in tenths of a block. */
    private HitResult firstHit(Vec3 motion) {
        int steps = (int) Math.ceil(Math.sqrt(motion.m_82557_(new Vec3(0, 0, 0))) * 10);
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps, x = m_20185_() + motion.f_82479_ * t, y = m_20186_() + motion.f_82480_ * t, z = m_20189_() + motion.f_82481_ * t;
            for (Entity entity : f_19853_.entities())
                if (entity instanceof LivingEntity && entity != m_37282_() && entity.m_6084_() && Math.abs(entity.m_20185_() - x) < 0.45
                        && Math.abs(entity.m_20189_() - z) < 0.45 && y > entity.m_20186_() - 0.15 && y < entity.m_20186_() + 1.0)
                    return new EntityHitResult(entity);
            BlockPos pos = new BlockPos(x, y, z);
            if (!f_19853_.m_8055_(pos).m_60812_(f_19853_, pos).m_83281_())
                return new BlockHitResult(new Vec3(x, y, z), Direction.UP, pos, false);
        }
        return null;
    }
}
