// Stand-in for the event bus of Forge and NeoForge: dispatches posted events to annotated methods and listeners by type.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus, net.neoforged.bus.api.IEventBus {
    /** One listener: the event class it takes (null where only a failed cast can tell), a generic filter and the call. */
    private record Listener(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Object> call, Object source, java.util.Set<Class<?>> refused) {
        Listener(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Object> call, Object source) {
            this(type, generic, priority, receiveCanceled, call, source, new java.util.HashSet<>());
        }
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) { this.name = name; }

    /** A class registers its static listener methods, an object its instance ones. */
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // Takes declared methods of any access and none inherited, unlike Forge, which takes
        // public methods, inherited ones too.
        for (Method method : type.getDeclaredMethods()) {
            EventPriority priority;
            boolean receiveCanceled = false;
            SubscribeEvent forge = method.getAnnotation(SubscribeEvent.class);
            net.neoforged.bus.api.SubscribeEvent neo = method.getAnnotation(net.neoforged.bus.api.SubscribeEvent.class);
            if (forge != null) { priority = forge.priority(); receiveCanceled = forge.receiveCanceled(); }
            else if (neo != null) priority = EventPriority.NORMAL;
            else continue;
            // A method with other than one parameter is skipped here, where Forge throws.
            if (Modifier.isStatic(method.getModifiers()) != isClass || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            Type param = method.getGenericParameterTypes()[0];
            Type generic = null;
            if (param instanceof ParameterizedType p) {
                Type arg = p.getActualTypeArguments()[0];
                generic = arg instanceof WildcardType ? null : arg instanceof ParameterizedType pa ? pa.getRawType() : arg;
            }
            Object receiver = isClass ? null : target;
            add(new Listener(method.getParameterTypes()[0], generic, priority, receiveCanceled, event -> {
                try {
                    method.invoke(receiver, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }, method));
        }
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /** Raw, so that it is the addListener of both the Forge and the NeoForge bus. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override public void addListener(Consumer listener) { add(new Listener(null, null, EventPriority.NORMAL, false, listener, listener)); }

    /** A listener that sees only the generic events of the given class, such as AttachCapabilitiesEvent<BlockEntity>. */
    @Override public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, Consumer<T> listener) {
        add(new Listener(GenericEvent.class, filter, EventPriority.NORMAL, false, event -> listener.accept(cast(event)), listener));
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object event) { return (T) event; }
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override public void addListener(EventPriority priority, Consumer listener) { add(new Listener(null, null, priority, false, listener, listener)); }

    /**
     * Returns false when no listener matched, even for an event cancelled before posting, unlike
     * Forge, which reports the cancel state alone.
     */
    @Override public boolean post(Event event) { return dispatch(event) && event.isCanceled(); }

    public <T extends net.neoforged.bus.api.Event> T post(T event) { dispatch(event); return event; }

    /** Calls every listener whose type fits; returns whether any listener took the event. */
    private boolean dispatch(Object event) {
        boolean taken = false;
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type() != null && !listener.type().isInstance(event)) continue;
            if (listener.generic() != null && !(event instanceof GenericEvent<?> g && g.getGenericType() == listener.generic())) continue;
            if (event instanceof Event e && e.isCanceled() && !listener.receiveCanceled()) continue;
            if (listener.type() == null) {
                // An event type the lambda refused once is not offered to it again.
                if (listener.refused().contains(event.getClass())) continue;
                try {
                    listener.call().accept(event);
                } catch (ClassCastException e) {
                    // A lambda names its event type only in its cast: a cast failing in the (hidden) lambda frame means another type.
                    StackTraceElement[] trace = e.getStackTrace();
                    String top = trace.length > 0 ? trace[0].getClassName() : "";
                    if (top.equals(EventBus.class.getName()) || top.equals(listener.source().getClass().getName())) {
                        listener.refused().add(event.getClass());
                        continue;
                    }
                    throw e;
                }
            } else {
                listener.call().accept(event);
            }
            taken = true;
        }
        return taken;
    }

    @Override public String toString() { return name; }
}
