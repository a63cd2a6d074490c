// Stand-in for the game's pack kinds (1.18.2 SRG names).
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES, SERVER_DATA;

    /** getDirectory */
    public String m_10305_() { return this == CLIENT_RESOURCES ? "assets" : "data"; }
    /** getVersion */
    public int m_143756_(net.minecraft.WorldVersion version) { return version.getPackVersion(this); }
}
