// Stand-in for Jade's plugin settings, handed to the providers (the mod reads none).
package mcp.mobius.waila.api.config;

public interface IPluginConfig {
}
