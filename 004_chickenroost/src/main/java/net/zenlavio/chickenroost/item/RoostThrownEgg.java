/*
 * Egg projectile that can hatch a mob when it lands. Hitting an entity deals zero damage. On any
 * hit, the server rolls a 1 in 8 chance and takes the entity id from a matching throw-egg recipe,
 * or else from the egg's own hatchling. It spawns one baby, or four on a further 1 in 32 roll. It
 * then sends event 3, which the client turns into eight item particles, and removes itself.
 */
package net.zenlavio.chickenroost.item;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.recipes.ModRecipes;
import net.zenlavio.chickenroost.recipes.ThrowEggRecipe;
import net.zenlavio.chickenroost.util.ModEntities;

/** Instance-hatchling thrown egg. */
public final class RoostThrownEgg extends ThrowableItemProjectile {
    public RoostThrownEgg(EntityType<? extends RoostThrownEgg> type, Level level) { super(type, level); }
    public RoostThrownEgg(Level level, double x, double y, double z) { super(ModEntities.ROOST_EGG.get(), x, y, z, level); }
    /**
     * Uses the Forge spawn packet so that this modded entity type appears on clients.
     */
    @Override public Packet<?> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    @Override protected Item m_7881_() { return Items.f_42521_; }
    /**
     * Event 3 is the one sent from the hit handler below; any other id goes to the parent class.
     */
    @Override public void m_7822_(byte id) {
        if (id != 3) { super.m_7822_(id); return; }
        // Each particle gets a random speed of up to 0.04 on each axis, from (r - 0.5) * 0.08.
        for (int i = 0; i < 8; i++) f_19853_.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, m_7846_()),
                m_20185_(), m_20186_(), m_20189_(), (f_19796_.nextDouble() - 0.5) * 0.08, (f_19796_.nextDouble() - 0.5) * 0.08, (f_19796_.nextDouble() - 0.5) * 0.08);
    }

    @Override protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // A zero-damage hit, credited to this egg and its owner.
        result.m_82443_().m_6469_(DamageSource.m_19361_(this, m_37282_()), 0.0F);
    }

    @Override protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Hatching runs only on the server; clients only get the event.
        if (f_19853_.f_46443_) return;
        // Only RoostEgg stacks can hatch, and the check also binds pairedEgg for the fallback id.
        if (m_7846_().m_41720_() instanceof RoostEgg pairedEgg && f_19796_.nextInt(8) == 0) {
            ResourceLocation id = f_19853_.m_7465_().m_44015_(ModRecipes.THROW_EGG_TYPE.get(),
                    new SimpleContainer(m_7846_()), f_19853_).map(ThrowEggRecipe::hatchling).orElse(pairedEgg.hatchling());
            EntityType<?> type = ForgeRegistries.ENTITIES.getValue(id);
            // Odds per throw: 1/8 to hatch, and 1/8 × 1/32 = 1/256 to get four.
            int count = f_19796_.nextInt(32) == 0 ? 4 : 1;
            // An unknown id leaves type null and spawns nothing; a null created entity stops the
            // loop.
            for (int i = 0; type != null && i < count; i++) {
                Entity entity = type.m_20615_(f_19853_);
                if (entity == null) break;
                // An age of -24000 makes the mob a baby.
                if (entity instanceof AgeableMob mob) mob.m_146762_(-24000);
                entity.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
                // The entity is added only if m_45786_ accepts it at that spot.
                if (f_19853_.m_45786_(entity)) f_19853_.m_7967_(entity);
            }
        }
        // The event is sent every time, whether or not anything hatched, before the egg is
        // removed.
        f_19853_.m_7605_(this, (byte) 3);
        m_146870_();
    }
}
