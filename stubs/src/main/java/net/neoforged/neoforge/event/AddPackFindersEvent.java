// Stand-in for NeoForge's pack finder event: fired once per pack type on each mod bus; a finder hands its packs to a consumer.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType type;
    private final List<RepositorySource> sources;

    public AddPackFindersEvent(PackType type, List<RepositorySource> sources) { this.type = type; this.sources = sources; }

    public PackType getPackType() { return type; }
    public void addRepositorySource(Consumer<Consumer<Pack>> source) { sources.add((consumer, factory) -> source.accept(consumer)); }
}
