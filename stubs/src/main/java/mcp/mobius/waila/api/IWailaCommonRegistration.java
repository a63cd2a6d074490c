// Stand-in for Jade's common registration: providers of the data the server sends with a tooltip.
package mcp.mobius.waila.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface IWailaCommonRegistration {
    void registerBlockDataProvider(IServerDataProvider<BlockEntity> provider, Class<? extends BlockEntity> target);
    void registerEntityDataProvider(IServerDataProvider<Entity> provider, Class<? extends Entity> target);
}
