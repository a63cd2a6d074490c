// Stand-in for Forge's pack finder event (1.18.2): fired once per pack type on each mod bus.
package net.minecraftforge.event;

import java.util.List;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType type;
    private final List<RepositorySource> sources;

    public AddPackFindersEvent(PackType type, List<RepositorySource> sources) { this.type = type; this.sources = sources; }

    public PackType getPackType() { return type; }
    public void addRepositorySource(RepositorySource source) { sources.add(source); }
}
