// Stand-in for Jade's plugin: its common (server data) and client (tooltip) registrations.
package mcp.mobius.waila.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {}
    default void registerClient(IWailaClientRegistration registration) {}
}
