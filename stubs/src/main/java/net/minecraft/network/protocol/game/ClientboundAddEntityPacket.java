// Stand-in for the game's plain entity spawn packet: the entity's type and position.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The game also sends id, UUID, rotation, velocity and data, and the type as a number.
 */
public class ClientboundAddEntityPacket implements Packet<Object> {
    public final ResourceLocation type;
    public final double x, y, z;

    public ClientboundAddEntityPacket(Entity entity) { this(entity.m_6095_().getRegistryName(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()); }

    private ClientboundAddEntityPacket(ResourceLocation type, double x, double y, double z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ClientboundAddEntityPacket(FriendlyByteBuf buf) { this(buf.m_130281_(), buf.readDouble(), buf.readDouble(), buf.readDouble()); }

    @Override public void m_5779_(FriendlyByteBuf buf) {
        buf.m_130085_(type);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }
}
