/*
 * A chicken that lays on its own timer instead of the inherited one: each qualifying call of
 * m_8107_ lowers f_28231_, and at zero it plays a sound, drops one Items.f_42525_ and re-arms.
 * This class declares its own f_28231_, which hides the Chicken field of the same name. m_8107_
 * pins that inherited field at Integer.MAX_VALUE before calling super. m_7378_ and m_7380_ carry
 * this class's countdown through saves under EggLayTime. On death the same item is added as an
 * extra drop.
 */
package net.zenlavio.chickenroost.entity.vanilla;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.util.ModEntities;

public class AChickenGlowstoneEntity extends Chicken {
	/**
	 * Hides the inherited field of the same name and starts at nextInt(6000) + 6000, so between
	 * 6000 and 11999. The initializer runs after the Chicken constructor, so f_19796_ is already
	 * set.
	 */
	public int f_28231_ = this.f_19796_.nextInt(6000) + 6000;

	/**
	 * Ignores the packet and delegates with the type held in ModEntities.A_CHICKEN_GLOWSTONE.
	 */
	public AChickenGlowstoneEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.A_CHICKEN_GLOWSTONE.get(), world);
	}

	public AChickenGlowstoneEntity(EntityType<AChickenGlowstoneEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	/**
	 * Returns Forge's spawning packet instead of the inherited one; the first constructor takes
	 * the PlayMessages.SpawnEntity that this message carries.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Adds three goals at priorities 1, 2 and 3 after the inherited ones; a lower number wins when
	 * goals compete.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(3, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false for every distance.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_8107_() {
		// The game's chicken steps the wings and slows a fall; its own egg countdown is held high so
		// only the countdown below lays.
		super.f_28231_ = Integer.MAX_VALUE;
		super.m_8107_();
		// The && chain short-circuits, so a call that fails any earlier check leaves the countdown
		// unchanged. Starting from 6000, it takes 6000 passing calls to reach 0.
		if (!this.f_19853_.f_46443_ && this.m_6084_() && !this.m_6162_() && !this.m_28264_() && --this.f_28231_ <= 0) {

			// The pitch is (a - b) * 0.2 + 1, with a and b in [0, 1), so it lies between 0.8 and
			// 1.2.
			this.m_5496_(SoundEvents.f_11752_, 1.0F,
					(f_19796_.nextFloat() - f_19796_.nextFloat()) * 0.2F + 1.0F);
			this.m_19998_(Items.f_42525_);
			this.m_146850_(GameEvent.f_157810_);
			// Re-arms to 6000–11999; without this the counter would keep falling below zero and
			// lay on every passing call.
			this.f_28231_ = this.f_19796_.nextInt(6000) + 6000;

		}
	}

	@Override
	protected int m_6552_(Player player) {
		// Returns 10 while m_28264_ is true, otherwise Chicken's value.
		return this.m_28264_() ? 10 : super.m_6552_(player);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		this.f_28232_ = compound.m_128471_("IsChickenJockey");
		// If EggLayTime is absent, the random value from the field initializer is kept.
		if (compound.m_128441_("EggLayTime")) {
			this.f_28231_ = compound.m_128451_("EggLayTime");
		}

	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128379_("IsChickenJockey", this.f_28232_);
		// Stores this class's countdown, not the pinned inherited one; it is written after super,
		// so it replaces any value super put under that key.
		compound.m_128405_("EggLayTime", this.f_28231_);
	}

	@Override
	protected void m_7472_(DamageSource ds, int looting, boolean recentlyHit) {
		super.m_7472_(ds, looting, recentlyHit);
		// Runs the inherited drops first, then always adds one more stack of a single
		// Items.f_42525_.
		this.m_19983_(new ItemStack(Items.f_42525_));
	}

	@Override
	public SoundEvent m_7515_() {
		// Looked up by name in Forge's sound registry on each call; a ResourceLocation without a
		// namespace resolves to minecraft.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState state) {
		// Plays at volume 0.15 and pitch 1, resolving the sound by name on every step.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.step")), 0.15f, 1);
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
	public boolean m_6469_(DamageSource mydamagesource, float amount) {
		// Sources for which m_146707_ is true are refused: the method returns false and super is
		// never reached.
		if (mydamagesource.m_146707_()) {
			return false;
		}
		return super.m_6469_(mydamagesource, amount);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob's base builder and overrides five attributes with 0.3, 3, 0, 0 and 16.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3D);
		builder = builder.m_22268_(Attributes.f_22276_, 3D);
		builder = builder.m_22268_(Attributes.f_22284_, 0D);
		builder = builder.m_22268_(Attributes.f_22281_, 0D);
		builder = builder.m_22268_(Attributes.f_22277_, 16D);
		return builder;
	}
}
