// Stand-in for Jade's entity tooltip provider.
package mcp.mobius.waila.api;

import mcp.mobius.waila.api.config.IPluginConfig;

public interface IEntityComponentProvider {
    void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config);
}
