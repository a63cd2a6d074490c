// Stand-in for Jade's server data provider: writes what the client's tooltip needs into a tag.
package mcp.mobius.waila.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public interface IServerDataProvider<T> {
    void appendServerData(CompoundTag data, ServerPlayer player, Level level, T target, boolean showDetails);
}
