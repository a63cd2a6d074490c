/*
 * A Chicken subclass built from its registered type or from a Forge spawn message, and it sends
 * Forge's spawn packet to clients. It keeps the inherited goals and adds three more, plays the
 * vanilla chicken sounds looked up by id, and ignores two particular damage source objects. After
 * the inherited m_7472_ it passes one stack of a fixed item to m_19983_. The static
 * createAttributes builds its attribute set on top of Mob's base builder.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.util.ModEntities;

public class AChickenNetherBrickEntity extends Chicken{


	
	/**
	 * Ignores what the spawn message carries and hands off to the typed constructor with
	 * ModEntities.A_CHICKEN_NETHER_BRICK, so that entry must already be populated when clients
	 * spawn one.
	 */
	public AChickenNetherBrickEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.A_CHICKEN_NETHER_BRICK.get(), world);
	}

	public AChickenNetherBrickEntity(EntityType<AChickenNetherBrickEntity> type, Level world) {
		super(type, world);
		// Set after super returns, so these override the values Chicken's constructor leaves
		// behind.
		f_21364_ = 0;
		m_21557_(false);

		this.m_21530_();
	}

	
	/**
	 * Forge's spawn packet is what later arrives at the PlayMessages constructor above.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	
	/**
	 * The inherited goals come first through super; the three added ones get the values 1, 2 and
	 * 3, and the stroll goal uses a speed factor of 1.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(3, new FloatGoal(this));
	}


	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	
	/**
	 * The distance is ignored and the answer is always false.
	 */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}
	
	/**
	 * After the inherited m_7472_, one single stack of Items.f_42691_ is passed to m_19983_, with
	 * no dependence on looting or how recently the entity was hit.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		this.m_19983_(new ItemStack(Items.f_42691_));
	}

	/**
	 * The sound ids have no namespace, so they resolve in the default one, and each call repeats
	 * the registry lookup.
	 */
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// pos and blockIn are unused; the same sound and the values 0.15F and 1 are passed every
		// step.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.step")), 0.15F, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.death"));
	}

	/**
	 * Identity checks, not equals: only the exact DamageSource.f_19315_ and f_19314_ instances are
	 * refused with false. Any other source object reaches super.m_6469_ with its amount unchanged.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source == DamageSource.f_19315_)
			return false;
		if (source == DamageSource.f_19314_)
			return false;
		return super.m_6469_(source, amount);
	}

	public static void init() {

	}

	/**
	 * Five attributes get 0.3, 10, 0, 0 and 16 on the builder from Mob.m_21552_(), and each call's
	 * returned builder is kept for the next one.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}
}
