// Stand-in for the game's damage sources (1.18.2 SRG names): shared instances compared by identity.
package net.minecraft.world.damagesource;

public class DamageSource {
    public static final DamageSource f_19314_ = new DamageSource("cactus");
    public static final DamageSource f_19315_ = new DamageSource("fall");
    /** The source the kill action uses. */
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld");

    public final String f_19326_;

    /**
     * Only the id is kept; the game's is-checks read flags set on each source, not the id.
     */
    public DamageSource(String id) { this.f_19326_ = id; }

    public static final DamageSource f_19306_ = new DamageSource("lightningBolt");
    public static final DamageSource f_19312_ = new DamageSource("drown");
    public static final DamageSource f_19320_ = new DamageSource("wither");
    public static final DamageSource f_146701_ = new DamageSource("freeze");
    /** thrown */
    public static DamageSource m_19361_(net.minecraft.world.entity.Entity projectile, net.minecraft.world.entity.Entity owner) { return new DamageSource("thrown"); }
    /** isFall */
    public boolean m_146707_() { return f_19326_.equals("fall"); }
    /** isProjectile */
    public boolean m_19360_() { return java.util.Set.of("arrow", "trident", "thrown").contains(f_19326_); }
    /** isExplosion */
    public boolean m_19372_() { return java.util.Set.of("explosion", "explosion.player").contains(f_19326_); }
    /** isFire */
    public boolean m_19384_() { return java.util.Set.of("inFire", "onFire", "lava", "hotFloor").contains(f_19326_); }
}
