// Stand-in for Jade's view of the entity under the crosshair, on the client.
package mcp.mobius.waila.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public interface EntityAccessor {
    Entity getEntity();
    /** What the server's data providers sent; empty when none did. */
    CompoundTag getServerData();
}
