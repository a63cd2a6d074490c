// Stand-in for Forge's play messages (1.18.2): the entity spawn message, encoded to a real buffer and decoded on the client side; it carries the item a thrown item shows, which the game syncs as entity data.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class PlayMessages {
    public static class SpawnEntity implements Packet<Object> {
        private final ResourceLocation type;
        private final int id;
        private final double x, y, z;
        private final ItemStack item;

        SpawnEntity(Entity entity) {
            this(entity.m_6095_().getRegistryName(), entity.m_142049_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    entity instanceof ThrowableItemProjectile thrown ? thrown.m_7846_() : ItemStack.f_41583_);
        }

        private SpawnEntity(ResourceLocation type, int id, double x, double y, double z, ItemStack item) {
            this.type = type; this.id = id; this.x = x; this.y = y; this.z = z; this.item = item;
        }

        @Override public void m_5779_(FriendlyByteBuf buf) {
            buf.m_130085_(type);
            buf.writeInt(id);
            buf.writeDouble(x);
            buf.writeDouble(y);
            buf.writeDouble(z);
            buf.m_130055_(item);
        }

        public static SpawnEntity decode(FriendlyByteBuf buf) {
            return new SpawnEntity(buf.m_130281_(), buf.readInt(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.m_130267_());
        }

        /** The client side of the message: the entity built by its type's client factory, placed where the server put it. */
        public Entity handle(Level level) {
            EntityType<?> entityType = ForgeRegistries.ENTITIES.getValue(type);
            Entity entity = entityType.customClientSpawn(this, level);
            // Only position and id are set here; Forge's message also restores the entity's UUID,
            // rotation and velocity.
            entity.m_6034_(x, y, z);
            entity.m_20234_(id);
            if (entity instanceof ThrowableItemProjectile thrown && !item.m_41619_()) thrown.m_37446_(item);
            return entity;
        }

        public int getEntityId() { return id; }
    }
}
