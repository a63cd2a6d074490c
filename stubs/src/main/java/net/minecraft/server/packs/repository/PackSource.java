// Stand-in for the game's pack sources (1.18.2 SRG names and the newer plain ones).
package net.minecraft.server.packs.repository;

public enum PackSource {
    BUILT_IN, SERVER;

    /** BUILT_IN */
    public static final PackSource f_10528_ = BUILT_IN;
}
