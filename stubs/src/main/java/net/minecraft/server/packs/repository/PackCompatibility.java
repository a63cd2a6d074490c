// Stand-in for the game's pack compatibility: whether a pack's format fits the 1.18.2 game.
package net.minecraft.server.packs.repository;

import net.minecraft.SharedConstants;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public enum PackCompatibility {
    TOO_OLD, TOO_NEW, COMPATIBLE;

    /** forMetadata */
    public static PackCompatibility m_143885_(PackMetadataSection metadata, PackType type) {
        int wanted = type.m_143756_(SharedConstants.m_183709_());
        return metadata.m_10374_() < wanted ? TOO_OLD : metadata.m_10374_() > wanted ? TOO_NEW : COMPATIBLE;
    }
}
