// Stand-in for Jade itself: loads the @WailaPlugin classes as Jade does, keeps their providers, and builds the tooltip over what the player looks at: its name, then the providers' lines, read with the data the server's providers sent.
package mcp.mobius.waila;

import java.util.ArrayList;
import java.util.List;

import mcp.mobius.waila.api.BlockAccessor;
import mcp.mobius.waila.api.EntityAccessor;
import mcp.mobius.waila.api.IComponentProvider;
import mcp.mobius.waila.api.IEntityComponentProvider;
import mcp.mobius.waila.api.IServerDataProvider;
import mcp.mobius.waila.api.IWailaClientRegistration;
import mcp.mobius.waila.api.IWailaCommonRegistration;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.TooltipPosition;
import mcp.mobius.waila.api.WailaPlugin;
import mcp.mobius.waila.api.config.IPluginConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public final class Jade implements IWailaCommonRegistration, IWailaClientRegistration, IPluginConfig {
    /** A provider with the part of the tooltip it fills and the class of what it serves. */
    private record Registered<P>(P provider, TooltipPosition position, Class<?> target) {}

    private static Jade instance;
    private final List<Registered<IServerDataProvider<BlockEntity>>> blockData = new ArrayList<>();
    private final List<Registered<IServerDataProvider<Entity>>> entityData = new ArrayList<>();
    private final List<Registered<IComponentProvider>> blocks = new ArrayList<>();
    private final List<Registered<IEntityComponentProvider>> entities = new ArrayList<>();

    private Jade() {}

    public static Jade get() { return instance; }

    /** Loads the plugins and runs their registrations; returns each plugin with what it registered. */
    public static List<String> start() {
        instance = new Jade();
        List<String> log = new ArrayList<>();
        for (Class<?> type : ModLoader.annotated("Lmcp/mobius/waila/api/WailaPlugin;")) {
            if (!type.isAnnotationPresent(WailaPlugin.class)) continue;
            IWailaPlugin plugin;
            try {
                plugin = (IWailaPlugin) type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Jade plugin " + type.getName() + " cannot be built", e);
            }
            int data = instance.blockData.size() + instance.entityData.size(), lines = instance.blocks.size() + instance.entities.size();
            plugin.register(instance);
            plugin.registerClient(instance);
            log.add("jade plugin " + type.getAnnotation(WailaPlugin.class).value() + ": " + (instance.blockData.size() + instance.entityData.size() - data)
                    + " server data providers, " + (instance.blocks.size() + instance.entities.size() - lines) + " tooltip providers");
        }
        return log;
    }

    @Override public void registerBlockDataProvider(IServerDataProvider<BlockEntity> provider, Class<? extends BlockEntity> target) { blockData.add(new Registered<>(provider, null, target)); }
    @Override public void registerEntityDataProvider(IServerDataProvider<Entity> provider, Class<? extends Entity> target) { entityData.add(new Registered<>(provider, null, target)); }
    @Override public void registerComponentProvider(IComponentProvider provider, TooltipPosition position, Class<? extends Block> target) { blocks.add(new Registered<>(provider, position, target)); }
    @Override public void registerComponentProvider(IEntityComponentProvider provider, TooltipPosition position, Class<? extends Entity> target) { entities.add(new Registered<>(provider, position, target)); }

    /** The tooltip as the player looks at the block, or at the entity standing in it when the block is air: the name, then each part's lines. */
    public List<String> look(MinecraftServer server, BlockPos pos) {
        Minecraft client = Minecraft.m_91087_();
        server.player.lookAt(pos);
        client.pick();
        boolean details = server.player.m_6144_();
        CompoundTag data = new CompoundTag();
        List<Component> lines = new ArrayList<>();
        // The entity is looked for only when the block is air, by matching its block position,
        // whereas Jade takes whatever the crosshair ray hits.
        Entity standing = !server.level.m_8055_(pos).m_60795_() ? null : server.level.entities().stream()
                .filter(e -> e != server.player && e.m_142538_().equals(pos)).findFirst().orElse(null);
        List<String> out = new ArrayList<>();
        if (standing != null) {
            for (var r : entityData) if (r.target().isInstance(standing)) r.provider().appendServerData(data, server.player, server.level, standing, details);
            Entity seen = client.clientEntities.getOrDefault(standing.m_142049_(), standing);
            // Server providers write straight into this tag and the client reads a copy, whereas
            // Jade sends the server's data to the client in a packet.
            CompoundTag sent = data.m_6426_();
            EntityAccessor accessor = new EntityAccessor() {
                @Override public Entity getEntity() { return seen; }
                @Override public CompoundTag getServerData() { return sent; }
            };
            // The entity's string form stands in for the name line, whereas Jade shows the
            // entity's display name.
            out.add(String.valueOf(seen));
            for (TooltipPosition part : TooltipPosition.values())
                for (var r : entities) if (r.position() == part && r.target().isInstance(seen)) r.provider().appendTooltip(lines::add, accessor, this);
        } else {
            BlockEntity tile = server.level.m_7702_(pos);
            if (tile != null) for (var r : blockData) if (r.target().isInstance(tile)) r.provider().appendServerData(data, server.player, server.level, tile, details);
            Level level = client.f_91073_;
            Block block = level.m_8055_(pos).m_60734_();
            // If the crosshair rests elsewhere, a hit on the block's top face is made up here, so
            // a tooltip is built all the same.
            HitResult hit = client.f_91077_ instanceof BlockHitResult looked && looked.m_82425_().equals(pos) ? looked
                    : new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
            CompoundTag sent = data.m_6426_();
            BlockAccessor accessor = new BlockAccessor() {
                @Override public Block getBlock() { return block; }
                @Override public BlockEntity getBlockEntity() { return level.m_7702_(pos); }
                @Override public BlockPos getPosition() { return pos; }
                @Override public HitResult getHitResult() { return hit; }
                @Override public Level getLevel() { return level; }
                @Override public Player getPlayer() { return client.f_91074_; }
                @Override public CompoundTag getServerData() { return sent; }
            };
            out.add(block.m_49954_().getString());
            for (TooltipPosition part : TooltipPosition.values())
                for (var r : blocks) if (r.position() == part && r.target().isInstance(block)) r.provider().appendTooltip(lines::add, accessor, this);
        }
        lines.forEach(line -> out.add(line.getString()));
        return out;
    }
}
