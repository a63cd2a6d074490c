// Stand-in for Jade's block tooltip provider.
package mcp.mobius.waila.api;

import mcp.mobius.waila.api.config.IPluginConfig;

public interface IComponentProvider {
    void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config);
}
