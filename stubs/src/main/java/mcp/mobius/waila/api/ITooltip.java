// Stand-in for Jade's tooltip: the lines a provider adds.
package mcp.mobius.waila.api;

import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component line);
}
