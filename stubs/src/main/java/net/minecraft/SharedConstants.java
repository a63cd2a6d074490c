// Stand-in for the game's constants: the version the packs are made for.
package net.minecraft;

public final class SharedConstants {
    private SharedConstants() {}

    /** getCurrentVersion: game version 1.18.2. */
    public static net.minecraft.WorldVersion m_183709_() { return new WorldVersion(); }
}
