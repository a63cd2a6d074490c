// Stand-in for the game's biome: its spawn settings, as the biome loading event left them.
package net.minecraft.world.level.biome;

public class Biome {
    private final MobSpawnSettings spawns;

    public Biome(MobSpawnSettings spawns) { this.spawns = spawns; }

    /** getMobSettings */
    public MobSpawnSettings m_47518_() { return spawns; }
}
