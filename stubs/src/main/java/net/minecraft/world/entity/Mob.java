// Stand-in for the game's mob (1.18.2 SRG names): goals, attributes and ambient sound; the persistence and AI switches are taken, not kept.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public int f_21364_ = 5;
    public final GoalSelector f_21345_ = new GoalSelector();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        // Only max health and follow range are set. The game's set also holds speed, armour,
        // knockback and more, so reading those here throws.
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22268_(Attributes.f_22277_, 16);
    }

    /** getExperienceReward */
    protected int m_6552_(net.minecraft.world.entity.player.Player player) { return f_21364_; }

    /** registerGoals */
    protected void m_8099_() {}

    public void m_21530_() {}
    public void m_21557_(boolean value) {}

    /** removeWhenFarAway */
    public boolean m_6785_(double distance) { return true; }

    public SoundEvent m_7515_() { return null; }

    public MobType m_6336_() { return MobType.f_21640_; }
}
