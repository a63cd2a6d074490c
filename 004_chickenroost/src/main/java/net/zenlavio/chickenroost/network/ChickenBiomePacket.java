/*
 * Tells each player at login which biomes can spawn each configured chicken entity, and keeps that
 * map on the client for lookups. On the server, login gathers the entity ids of all configured
 * chicken definitions. It then walks every biome in the player's level registry and every mob
 * category, and records each biome once for each chicken type found in its spawner lists. The
 * lists are sorted and sent. On the client, handle stores the map in Client.biomes, get reads it
 * and logout clears it.
 */
package net.zenlavio.chickenroost.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.util.ConfiguredChickens;

@Mod.EventBusSubscriber(modid = "chicken_roost")
public record ChickenBiomePacket(Map<ResourceLocation, List<ResourceLocation>> biomes) {

    public ChickenBiomePacket(FriendlyByteBuf buffer) {
        this(buffer.m_178368_(FriendlyByteBuf::m_130281_, b -> b.m_178366_(FriendlyByteBuf::m_130281_)));
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_178355_(biomes, FriendlyByteBuf::m_130085_, (b, l) -> b.m_178352_(l, FriendlyByteBuf::m_130085_));
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        // The received map replaces any earlier one as a whole.
        context.enqueueWork(() -> Client.biomes = biomes);
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players get the packet.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        var chickens = new HashSet<ResourceLocation>();
        ConfiguredChickens.definitions().values().forEach(definition -> chickens.add(ConfiguredChickens.entityId(definition)));
        var wanted = new HashMap<ResourceLocation, List<ResourceLocation>>();
        Registry<Biome> biomes = player.f_19853_.m_5962_().m_175515_(Registry.f_122885_);
        for (var entry : biomes.m_6579_()) {
            ResourceLocation biome = entry.getKey().m_135782_();
            // Reset for each biome so that a chicken listed in several categories or entries adds
            // that biome only once. For example, a chicken listed under two categories in one
            // biome still adds that biome a single time.
            var seen = new HashSet<ResourceLocation>();
            for (MobCategory category : MobCategory.values()) {
                for (MobSpawnSettings.SpawnerData data : entry.getValue().m_47518_().m_151798_(category).m_146338_()) {
                    ResourceLocation type = ForgeRegistries.ENTITIES.getKey(data.f_48404_);
                    if (chickens.contains(type) && seen.add(type)) {
                        wanted.computeIfAbsent(type, id -> new ArrayList<>()).add(biome);
                    }
                }
            }
        }
        // Sorting by ResourceLocation gives each list a stable order, whatever order the registry
        // is walked in.
        wanted.values().forEach(list -> list.sort(ResourceLocation::compareTo));
        ModMessages.sendToPlayer(new ChickenBiomePacket(wanted), player);
    }

    @Mod.EventBusSubscriber(modid = "chicken_roost", value = Dist.CLIENT)
    public static class Client {
        private static Map<ResourceLocation, List<ResourceLocation>> biomes;

        /**
         * Returns null before any packet has arrived or after logout, an empty list for an entity
         * with no recorded biomes, and otherwise that entity's sorted biome list. Callers can
         * therefore tell "not known yet" apart from "none".
         */
        public static List<ResourceLocation> get(ResourceLocation entity) {
            return biomes == null ? null : biomes.getOrDefault(entity, List.of());
        }

        @SubscribeEvent
        public static void logout(ClientPlayerNetworkEvent.LoggedOutEvent event) {
            biomes = null;
        }
    }
}
