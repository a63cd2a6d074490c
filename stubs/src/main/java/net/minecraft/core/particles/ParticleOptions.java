// Stand-in for the game's particle options: what the level notes of a particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
