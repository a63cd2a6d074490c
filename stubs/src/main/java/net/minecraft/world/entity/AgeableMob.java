// Stand-in for the game's ageable mob (1.18.2 SRG names): age below zero is a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * getBreedOffspring gives null here; in the game each mob must supply it.
 */
public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    public int m_146764_() { return age; }
    public void m_146762_(int value) { age = value; }

    /** isBaby */
    public boolean m_6162_() { return age < 0; }

    /** getBreedOffspring */
    public AgeableMob m_142606_(net.minecraft.server.level.ServerLevel level, AgeableMob mate) { return null; }
}
