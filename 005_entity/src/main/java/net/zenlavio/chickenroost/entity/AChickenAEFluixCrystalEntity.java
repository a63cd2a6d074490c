/*
 * Gives a Chicken subclass wandering, looking and floating goals, vanilla chicken sounds from the
 * Forge registry, and a damage check that rejects two DamageSource constants. The packet
 * constructor discards its packet and delegates with the ModEntities type, so both construction
 * paths share one setup. Forge's NetworkHooks supplies the spawn packet. createAttributes layers
 * five values over Mob.m_21552_(), and init has no body.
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

public class AChickenAEFluixCrystalEntity extends Chicken {

    /**
     * Nothing is taken from the packet. The type is read from
     * ModEntities.A_CHICKEN_AE_FLUIX_CRYSTAL.
     */
    public AChickenAEFluixCrystalEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.A_CHICKEN_AE_FLUIX_CRYSTAL.get(), world);
    }

    public AChickenAEFluixCrystalEntity(EntityType<AChickenAEFluixCrystalEntity> type, Level world) {
        super(type, world);
        // Set after super(type, world), so this value wins over any the superclass assigned. It is
        // followed by m_21557_(false), then m_21530_().
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }

    @Override
    public Packet<?> m_5654_() {
        // Forge produces the spawn packet so the client can create this modded entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Added after super's goals, carrying 1, 2 and 3. RandomStrollGoal is built with speed
        // modifier 1.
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
        // The namespace defaults to minecraft, so this names the vanilla chicken ambient sound. It
        // is fetched on each call.
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
        // Each step fetches the vanilla step sound and passes it to m_5496_ with 0.15f and 1.0f.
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
        // Matching is by reference, so only these two constant objects return false without
        // calling super. All other sources go to super with their amount untouched.
        if (source == DamageSource.f_19315_)
            return false;
        if (source == DamageSource.f_19314_)
            return false;
        return super.m_6469_(source, amount);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Each m_22268_ result is reassigned, so nothing depends on the builder mutating in place.
        // It sets 0.3, 10, 0, 0 and 16.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 10);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        return builder;
    }
}
