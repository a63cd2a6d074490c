// Stand-in for the game's living entity (1.18.2 SRG names): attributes, health, damage (after the attack event), death and death drops.
package net.minecraft.world.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.m_22297_(type);
        health = m_21233_();
    }

    public double m_21133_(Attribute attribute) { return attributes.m_22245_(attribute); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public boolean m_21224_() { return health <= 0; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_146910_() || m_21224_() || f_19853_.m_5776_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        // Damage comes straight off health here, with no armour, hurt cooldown or knockback,
        // unlike the game.
        m_21153_(health - amount);
        m_5496_(m_21224_() ? m_5592_() : m_7975_(source), 1, 1);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    @Override
    public void m_6074_() { m_6469_(DamageSource.OUT_OF_WORLD, Float.MAX_VALUE); }

    /** die: the death drops fall, then the body is removed. */
    public void m_6667_(DamageSource source) {
        m_7472_(source, 0, true);
        // The body goes at once; the game waits out the death animation and also drops loot and
        // experience.
        m_146870_();
    }

    /** dropCustomDeathLoot */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    /**
     * No spawn packet here, where the game's living entity sends an add-mob packet.
     */
    @Override
    public Packet<?> m_5654_() { return null; }

    /** aiStep: living entities act once a tick. */
    public void m_8107_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_146910_()) m_8107_();
    }
}
