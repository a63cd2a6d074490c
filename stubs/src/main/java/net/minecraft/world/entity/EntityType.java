// Stand-in for the game's entity type (1.18.2 SRG names, Forge builder extras): a registered factory.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    /** The game's own types that the stand-in spawns: dropped items and the player. */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = vanilla("item", Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = vanilla("player", Builder.<net.minecraft.world.entity.player.Player>m_20704_((t, l) -> null, MobCategory.MISC));

    private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ((net.minecraftforge.registries.ForgeRegistry<EntityType<?>>) net.minecraftforge.registries.ForgeRegistries.ENTITIES).add(new net.minecraft.resources.ResourceLocation(id), type);
        return type;
    }

    private final EntityFactory<T> factory;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;

    /**
     * Only the two factories are kept; size, category, id and the other builder settings are not
     * stored, unlike the game's type.
     */
    private EntityType(Builder<T> builder) {
        factory = builder.factory;
        clientFactory = builder.clientFactory;
    }

    /** create */
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    /** Builds the entity on the client from its spawn packet, through the custom factory where one was given. */
    public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) {
        return clientFactory != null ? clientFactory.apply(packet, level) : m_20615_(level);
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        /** sized */
        public Builder<T> m_20699_(float width, float height) { return this; }
        /**
         * These three settings are dropped here, though the game's builder keeps them for
         * tracking.
         */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }
        public Builder<T> setTrackingRange(int range) { return this; }
        public Builder<T> setUpdateInterval(int interval) { return this; }
        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) { clientFactory = factory; return this; }

        /** build */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(this); }
    }

    /** LIGHTNING_BOLT */
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC));

    /** The vanilla chicken. */
    public static final EntityType<net.minecraft.world.entity.animal.Chicken> f_20555_ = vanilla("chicken", Builder.<net.minecraft.world.entity.animal.Chicken>m_20704_(net.minecraft.world.entity.animal.Chicken::new, MobCategory.CREATURE).m_20699_(0.4F, 0.7F));

    /** spawn: made, named and placed on the block, not yet added to the level. */
    public T m_20655_(net.minecraft.server.level.ServerLevel level, net.minecraft.nbt.CompoundTag tag, net.minecraft.network.chat.Component name,
            net.minecraft.world.entity.player.Player player, net.minecraft.core.BlockPos pos, MobSpawnType reason, boolean alignPosition, boolean invertY) {
        T entity = m_20615_(level);
        if (entity == null) return null;
        // The entity is placed at the block's centre with the y as given. The tag, player, reason
        // and both flags are ignored, and no yaw is rolled and no mob spawn finalising runs, as
        // they would in the game.
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (name != null) entity.m_6593_(name);
        return entity;
    }
}
