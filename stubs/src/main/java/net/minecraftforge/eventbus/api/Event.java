// Stand-in for Forge's event base (1.18.2): cancel state.
package net.minecraftforge.eventbus.api;

/**
 * Unlike Forge's Event, there is no getResult, setResult or hasResult, so no Result value can be
 * attached to an event.
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
        canceled = cancel;
    }

    public enum Result { DENY, DEFAULT, ALLOW }
}
