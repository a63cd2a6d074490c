/*
 * Gives a Chicken subclass three extra AI goals, chicken sounds looked up in the Forge sound
 * registry, and a damage check that ignores two DamageSource constants. Both constructors end in
 * the same setup, because the packet constructor only resolves the entity type and delegates.
 * m_5654_ hands spawning to Forge's NetworkHooks. createAttributes builds the attribute set on top
 * of Mob.m_21552_(), and init does nothing.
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

public class AChickenAECertusQuartzEntity extends Chicken {

    /**
     * The packet's contents are never read. The entity type comes from
     * ModEntities.A_CHICKEN_AE_CERTUS_QUARTZ at call time.
     */
    public AChickenAECertusQuartzEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.A_CHICKEN_AE_CERTUS_QUARTZ.get(), world);
    }

    public AChickenAECertusQuartzEntity(EntityType<AChickenAECertusQuartzEntity> type, Level world) {
        super(type, world);
        // This runs after super(type, world), so the value stored in f_21364_ replaces whatever
        // the Chicken constructor left there.
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }

    @Override
    public Packet<?> m_5654_() {
        // Forge builds the spawn packet that lets the client create this modded entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // These goals are added after super's goals, numbered 1 to 3. RandomStrollGoal gets a
        // speed modifier of 1.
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
        // A ResourceLocation without a namespace resolves to minecraft. The vanilla sound is
        // looked up on every call.
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
        // Fetches the vanilla step sound on each call and passes it to m_5496_ with 0.15f and
        // 1.0f.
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
        // Sources are compared by reference, so only these exact constants are refused, and they
        // never reach super. Any other source, for example one with amount 4.0f, goes to super
        // unchanged.
        if (source == DamageSource.f_19315_)
            return false;

        if (source == DamageSource.f_19314_)
            return false;
        return super.m_6469_(source, amount);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Each m_22268_ result is reassigned, so the chain holds whether the builder returns
        // itself or a new one. Five values are set: 0.3, 10, 0, 0 and 16.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 10);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        return builder;
    }
}
