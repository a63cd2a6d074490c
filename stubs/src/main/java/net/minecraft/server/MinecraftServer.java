// Stand-in for the game's server: loads the mods, then runs one level with one player; biomes, commands and data are loaded here.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

public class MinecraftServer {
    /** The vanilla biomes of the one world, loaded in this order. */
    private static final String[] BIOMES = { "plains", "savanna", "windswept_savanna", "desert", "forest",
            "nether_wastes", "crimson_forest", "warped_forest", "soul_sand_valley", "basalt_deltas" };

    /** The biomes of the one world, with the spawns their loading left. */
    private static final ForgeRegistry<Biome> BIOME_REGISTRY = new ForgeRegistry<>("worldgen/biome");

    public final List<String> log = new ArrayList<>();
    public final Level.Storage storage = new Level.Storage();
    public final ServerLevel level = new ServerLevel(storage, this);
    public final ServerPlayer player = new ServerPlayer(level);
    public final Map<ResourceLocation, MobSpawnSettingsBuilder> biomes = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    private MinecraftServer() {}

    /** Boots the game: the mods load, the biomes load, the commands register and the player joins. */
    public static MinecraftServer start() {
        List<String> loading = ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        server.log.addAll(loading);
        server.log.addAll(ReloadableServerResources.load(ModLoader.resources(PackType.SERVER_DATA)));
        for (String biome : BIOMES) {
            ResourceLocation id = new ResourceLocation(biome);
            MobSpawnSettingsBuilder spawns = new MobSpawnSettingsBuilder();
            MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(id, spawns));
            server.biomes.put(id, spawns);
            BIOME_REGISTRY.add(id, new Biome(new MobSpawnSettings(spawns.spawners())));
            spawns.spawners().forEach((category, list) -> list.forEach(s -> server.log.add("biome " + id + " spawns " + category + " " + s)));
        }
        ((net.minecraftforge.eventbus.EventBus) MinecraftForge.EVENT_BUS).post(new net.neoforged.neoforge.event.RegisterCommandsEvent(server.commands));
        server.player.m_6034_(0.5, 64, 0.5);
        server.level.m_7967_(server.player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server.player));
        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.m_91087_();
        client.f_91073_ = new net.minecraft.client.multiplayer.ClientLevel(server.storage);
        // The client's player is the server's player object in this stub, unlike the game, where
        // the client keeps a separate player entity.
        client.f_91074_ = server.player;
        server.level.m_7726_().f_8325_.m_140184_(server.player);
        server.log.addAll(mezz.jei.Jei.start());
        server.log.addAll(me.shedaniel.rei.Rei.start());
        server.log.addAll(mcp.mobius.waila.Jade.start());
        return server;
    }

    /** overworld, getLevel(dimension): the one level. */
    public ServerLevel m_129783_() { return level; }
    public ServerLevel m_129880_(net.minecraft.resources.ResourceKey<Level> dimension) { return dimension.equals(level.m_46472_()) ? level : null; }

    public CommandSourceStack source() { return new CommandSourceStack(this); }

    /** getFile: a path in the server folder, which is the game folder. */
    public Path getFile(String name) { return FMLPaths.GAMEDIR.get().resolve(name); }
}
