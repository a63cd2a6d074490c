// Stand-in for Forge's generic event (1.18.2): listeners declared for Event<X> see only events of X.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;
    public GenericEvent(Class<T> type) { this.type = type; }
    public Type getGenericType() { return type; }
}
