// Stand-in for the game's damage sources (1.18.2 SRG names): shared instances compared by identity.
package net.minecraft.world.damagesource;

public class DamageSource {
    public static final DamageSource f_19314_ = new DamageSource("cactus");
    public static final DamageSource f_19315_ = new DamageSource("fall");
    /** The source the kill action uses. */
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld");

    public final String f_19326_;

    public DamageSource(String id) { this.f_19326_ = id; }

    /** byName, for the stand-in's damage action. */
    public static DamageSource named(String id) {
        return switch (id) { case "cactus" -> f_19314_; case "fall" -> f_19315_; default -> new DamageSource(id); };
    }
}
