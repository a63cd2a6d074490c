// Stand-in for the game's block entity update packet: the position and the entity's update tag.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<Object> {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) { this.pos = pos; this.tag = tag; }

    /** create */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity entity) { return new ClientboundBlockEntityDataPacket(entity.m_58899_(), entity.m_5995_()); }

    @Override public void m_5779_(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        // The game also sends the block entity type, and the tag as binary NBT.
        buf.m_130070_(String.valueOf(tag));
    }

    @Override public String toString() { return "block entity data of " + pos + ": " + tag; }
}
