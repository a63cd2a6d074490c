// Stand-in for the game's server level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final net.minecraft.world.level.storage.DimensionDataStorage dataStorage = new net.minecraft.world.level.storage.DimensionDataStorage();
    private final net.minecraft.server.MinecraftServer server;

    public ServerLevel(Level.Storage storage, net.minecraft.server.MinecraftServer server) {
        super(storage, false);
        this.server = server;
    }

    /** getServer */
    public net.minecraft.server.MinecraftServer m_142572_() { return server; }
    /** getDataStorage */
    public net.minecraft.world.level.storage.DimensionDataStorage m_8895_() { return dataStorage; }
    /** hasChunk, getChunk: every chunk of the one level is loaded. */
    public boolean m_7232_(int x, int z) { return true; }
    public net.minecraft.world.level.chunk.LevelChunk m_6325_(int x, int z) { return chunkSource.m_62227_(x, z, true); }

    /** One tick, with the tick events around it; then each player's connection ticks and is sent the chunks that came into its view. */
    @Override
    public void tick() {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.WorldTickEvent(net.minecraftforge.event.TickEvent.Phase.START, this));
        super.tick();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.WorldTickEvent(net.minecraftforge.event.TickEvent.Phase.END, this));
        m_6907_().forEach(ServerPlayer::m_9240_);
        m_6907_().forEach(chunkSource.f_8325_::m_140184_);
    }

    /** addFreshEntity: the players are sent the new entity. */
    @Override
    public boolean m_7967_(net.minecraft.world.entity.Entity entity) {
        super.m_7967_(entity);
        var packet = entity instanceof ServerPlayer ? null : entity.m_5654_();
        if (packet != null) m_6907_().forEach(player -> player.f_8906_.m_141995_(packet));
        // Always true in this stub, where the game returns false for an entity it does not add.
        return true;
    }

    @Override public ServerChunkCache m_7726_() { return chunkSource; }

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
