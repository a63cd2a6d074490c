// Stand-in for the game's spawn categories (1.18.2 SRG names).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, WATER_AMBIENT, UNDERGROUND_WATER_CREATURE, MISC;

    public String m_21607_() { return name().toLowerCase(); }

    /** byName */
    public static MobCategory m_21605_(String name) {
        for (MobCategory c : values()) if (c.m_21607_().equals(name)) return c;
        return null;
    }
}
