// Stand-in for the game's chicken: an animal with its own basic goals.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public Chicken(EntityType<? extends Chicken> type, Level level) { super(type, level); }

    @Override
    protected void m_8099_() {
        // Only the swim goal is added here; the game's chicken also panics, breeds, is tempted,
        // strolls and looks around.
        f_21345_.m_25352_(0, new FloatGoal(this));
    }

    /** eggTime: ticks until the next egg. */
    public int f_28231_ = 6000;

    /** createAttributes */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_28263_() {
        return net.minecraft.world.entity.Mob.m_21552_().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 4).m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.25);
    }

    /** flap, flapSpeed, oFlapSpeed, oFlap, flapping: the wing animation's state. */
    public float f_28226_, f_28227_, f_28228_, f_28229_, f_28230_ = 1.0F;
    /** isChickenJockey */
    public boolean f_28232_;

    /** isChickenJockey */
    public boolean m_28264_() { return f_28232_; }

    /** aiStep: the wings step, a fall is slowed, and an adult lays an egg when its time runs out. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        f_28229_ = f_28226_;
        f_28228_ = f_28227_;
        f_28227_ = net.minecraft.util.Mth.m_14036_(f_28227_ + (f_19861_ ? -0.3F : 1.2F), 0.0F, 1.0F);
        if (!f_19861_ && f_28230_ < 1.0F) f_28230_ = 1.0F;
        f_28230_ *= 0.9F;
        net.minecraft.world.phys.Vec3 motion = m_20184_();
        if (!f_19861_ && motion.f_82480_ < 0.0D) m_20256_(motion.m_82542_(1, 0.6, 1));
        f_28226_ += f_28230_ * 2.0F;
        if (!f_19853_.f_46443_ && m_6084_() && !m_6162_() && !m_28264_() && --f_28231_ <= 0) {
            m_19983_(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42521_));
            f_28231_ = f_19796_.nextInt(6000) + 6000;
        }
    }
}
