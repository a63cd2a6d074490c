/*
 * Gives a Chicken subclass three extra AI goals, chicken sounds from the Forge sound registry, and
 * a damage check that refuses two DamageSource constants. The packet constructor ignores its
 * packet and delegates with the type from ModEntities, so both paths reach the same setup.
 * Spawning goes through Forge's NetworkHooks. createAttributes adds five values to Mob.m_21552_(),
 * and init is empty.
 */
package net.zenlavio.chickenroost.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.util.ModEntities;

public class AChickenAEChargedCertusEntity extends Chicken {

    /**
     * The packet is unused. The entity type is fetched from
     * ModEntities.A_CHICKEN_AE_CHARGED_CERTUS when this runs.
     */
    public AChickenAEChargedCertusEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.A_CHICKEN_AE_CHARGED_CERTUS.get(), world);
    }

    public AChickenAEChargedCertusEntity(EntityType<AChickenAEChargedCertusEntity> type, Level world) {
        super(type, world);
        // This is assigned after the superclass constructor, so it overrides any value stored
        // there. The m_21557_(false) and m_21530_() calls follow in that order.
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }

    @Override
    public Packet<?> m_5654_() {
        // Forge creates the spawn packet the client needs to build this modded entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The three goals are added after the inherited ones, with the numbers 1, 2 and 3. The
        // stroll goal uses a speed modifier of 1.
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new FloatGoal(this));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public SoundEvent m_7515_() {
        // With no namespace, the ResourceLocation means minecraft:entity.chicken.ambient. It is
        // looked up each time.
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
        // The step sound is looked up per call and given to m_5496_ with 0.15f and 1.0f.
        this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.step")), 0.15f, 1.0f);
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.death"));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The == check matches only these two constant instances, and both return before super is
        // reached. Every other source, with any amount, falls through to super.
        if (source == DamageSource.f_19315_)
            return false;
        if (source == DamageSource.f_19314_)
            return false;
        return super.m_6469_(source, amount);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The result of every m_22268_ call is kept, which works for builders that return
        // themselves or copies. The values set are 0.3, 10, 0, 0 and 16.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 10);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        return builder;
    }
}
