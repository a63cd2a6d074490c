// Stand-in for the game's lightning bolt: an entity whose spawn packet makes the client flash and thunder.
package net.minecraft.world.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<LightningBolt> type, Level level) { super(type, level); }

    @Override public Packet<?> m_5654_() { return new ClientboundAddEntityPacket(this); }
}
