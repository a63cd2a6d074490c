// Stand-in for the game's pack.mcmeta "pack" section: description and format.
package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;

public record PackMetadataSection(Component description, int format) {
    /** getDescription */
    public Component m_10373_() { return description; }
    /** getPackFormat */
    public int m_10374_() { return format; }
}
