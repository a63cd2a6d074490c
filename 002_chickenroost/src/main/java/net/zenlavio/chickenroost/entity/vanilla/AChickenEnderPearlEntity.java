/*
 * Defines a chicken variant that, on the server, lays Items.f_42584_ on a random timer of its own,
 * adds one of that item to its loot, and refuses damage whose source reports m_146707_(). Its
 * field f_28231_ hides the parent field of that name. m_8107_ pins the parent's copy at
 * Integer.MAX_VALUE before each parent step, then counts down this class's copy. m_7378_ and
 * m_7380_ carry that copy in "EggLayTime", so the timer survives a reload. createAttributes
 * supplies the attribute table for the ModEntities.A_CHICKEN_ENDER_PEARL type.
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

public class AChickenEnderPearlEntity extends Chicken {
	/**
	 * Used for network spawns; the packet is ignored and the type comes from
	 * ModEntities.A_CHICKEN_ENDER_PEARL, so that entry must be registered first.
	 */
	public AChickenEnderPearlEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.A_CHICKEN_ENDER_PEARL.get(), world);
	}

	public AChickenEnderPearlEntity(EntityType<AChickenEnderPearlEntity> type, Level world) {
		// After super returns, Java runs this class's field initializers, so the countdown is
		// seeded at 6000 to 11999 before the next three lines.
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	public Packet<?> m_5654_() {
		// The Forge spawn packet lets the client rebuild the entity through the packet
		// constructor.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Added after the parent's goals; a lower number wins in the goal selector, so strolling
		// comes before looking around and looking around before floating.
		this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(3, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public void m_8107_() {
		// The game's chicken steps the wings and slows a fall; its own egg countdown is held high so
		// only the countdown below lays.
		super.f_28231_ = Integer.MAX_VALUE;
		super.m_8107_();
		// The check runs on every step, but the timer only moves while f_19853_.f_46443_ is false,
		// m_6084_() is true, and m_6162_() and m_28264_() are false; it pauses otherwise.
		if (!f_19853_.f_46443_ && m_6084_() && !m_6162_() && !m_28264_()) {
			// Decrementing before the test means a value of 1 lays on the next tick and a zero or
			// negative loaded value lays at once.
			if (--f_28231_ <= 0) {
				// Two draws from [0, 1) give a pitch from 0.8 to 1.2; for example draws of 0.3 and
				// 0.8 give (0.3 - 0.8) * 0.2 + 1 = 0.9.
				m_5496_(SoundEvents.f_11752_, 1.0F, (f_19796_.nextFloat() - f_19796_.nextFloat()) * 0.2F + 1.0F);
				m_19998_(Items.f_42584_);
				m_146850_(GameEvent.f_157810_);
				// Reseeds to 6000 plus 0 to 5999, giving 6000 to 11999 ticks until the next drop.
				f_28231_ = f_19796_.nextInt(6000) + 6000;
			}
		}
	}

	@Override
	protected int m_6552_(Player player) {
		// Returns 10 while m_28264_() holds, else the parent's result.
		return this.m_28264_() ? 10 : super.m_6552_(player);
	}

	// Ticks left until the next drop is laid
	public int f_28231_ = f_19796_.nextInt(6000) + 6000;

	@Override
	public void m_7378_(CompoundTag compound) {
		// Parent data loads first; the bare f_28231_ below is this class's own timer, left at its
		// random start when the tag has no "EggLayTime".
		super.m_7378_(compound);
		f_28232_ = compound.m_128471_("IsChickenJockey");
		if (compound.m_128441_("EggLayTime")) {
			f_28231_ = compound.m_128451_("EggLayTime");
		}
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// Stores this class's countdown rather than the parent's pinned copy.
		super.m_7380_(compound);
		compound.m_128379_("IsChickenJockey", f_28232_);
		compound.m_128405_("EggLayTime", f_28231_);
	}

	@Override
	public boolean m_6785_(double distance) {
		return false;
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		// After the parent's drops, adds one stack of count one of the item this chicken lays.
		this.m_19983_(new ItemStack(Items.f_42584_));
	}

	@Override
	public SoundEvent m_7515_() {
		// The sound is resolved by name from Forge's registry each time it is asked for.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Step sound at volume 0.15 and pitch 1.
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
		// Returns false without reaching the parent when the source reports m_146707_(), so no
		// damage is applied.
		if (mydamagesource.m_146707_())
			return false;
		return super.m_6469_(mydamagesource, amount);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Base mob table with five overrides: f_22279_ 0.3, f_22276_ 3, f_22284_ 0, f_22281_ 0 and
		// f_22277_ 16.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 3);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

}
