// Stand-in for the game's server level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel(Level.Storage storage) { super(storage, false); }

    /** addFreshEntity: the players are sent the new entity. */
    @Override
    public boolean m_7967_(net.minecraft.world.entity.Entity entity) {
        super.m_7967_(entity);
        var packet = entity instanceof ServerPlayer ? null : entity.m_5654_();
        if (packet != null) m_6907_().forEach(player -> player.f_8906_.m_141995_(packet));
        return true;
    }

    @Override public ServerChunkCache m_7726_() { return chunkSource; }

    /** tick: after the level, each player's connection ticks, then the client. */
    @Override
    public void tick() {
        super.tick();
        m_6907_().forEach(ServerPlayer::m_9240_);
        net.minecraft.client.Minecraft.m_91087_().tickClient();
    }

    public java.util.List<ServerPlayer> m_6907_() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** broadcastEntityEvent: the players' client handles the event on its copy of the entity. */
    @Override
    public void m_7605_(net.minecraft.world.entity.Entity entity, byte event) {
        net.minecraft.world.entity.Entity copy = net.minecraft.client.Minecraft.m_91087_().clientEntities.get(entity.m_142049_());
        if (copy != null && !m_6907_().isEmpty()) copy.m_7822_(event);
    }
    /** gameEvent: noted, nothing listens. */
    public void m_142346_(net.minecraft.world.entity.Entity entity, net.minecraft.world.level.gameevent.GameEvent event, net.minecraft.core.BlockPos pos) {
        sounds().add("game event " + event + " at " + pos);
    }
}
