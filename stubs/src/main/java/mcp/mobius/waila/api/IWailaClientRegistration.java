// Stand-in for Jade's client registration: the providers of tooltip lines for blocks and entities.
package mcp.mobius.waila.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    void registerComponentProvider(IComponentProvider provider, TooltipPosition position, Class<? extends Block> target);
    void registerComponentProvider(IEntityComponentProvider provider, TooltipPosition position, Class<? extends Entity> target);
}
