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

    public java.util.List<ServerPlayer> m_6907_() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** noCollision: nothing in the one level blocks a spawn but a solid block. */
    public boolean m_45786_(net.minecraft.world.entity.Entity entity) { return m_8055_(entity.m_142538_()).m_60812_(this, entity.m_142538_()).m_83281_(); }
    /** gameEvent: noted, nothing listens. */
    public void m_142346_(net.minecraft.world.entity.Entity entity, net.minecraft.world.level.gameevent.GameEvent event, net.minecraft.core.BlockPos pos) {
        sounds().add("game event " + event + " at " + pos);
    }
}
