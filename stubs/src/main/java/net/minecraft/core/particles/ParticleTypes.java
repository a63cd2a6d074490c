// Stand-in for the game's particle list: the particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    /** ITEM */
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
}
