// Stand-in for the game's pack finder (1.18.2 SRG names).
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
    /** loadPacks */
    void m_7686_(Consumer<Pack> consumer, Pack.PackConstructor factory);
}
