// Stand-in for NeoForge's event bus interface: only members crlib calls.
package net.neoforged.bus.api;

public interface IEventBus {
    void register(Object target);
    <T extends Event> void addListener(java.util.function.Consumer<T> listener);
}
