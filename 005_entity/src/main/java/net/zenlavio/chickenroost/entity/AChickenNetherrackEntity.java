/*
 * Follows the same chicken pattern as the other entity classes in this package, with two
 * additions: a Forge event listener that adds the type to the monster spawn list of five named
 * biomes when two config flags are on, and an init that registers a ground placement rule. The
 * placement rule checks the material of the block at pos.m_7495_() and a light-style value at the
 * spawn position. After the inherited m_7472_ it hands one stack of a fixed block to m_19983_, and
 * createAttributes sets four attributes on Mob's base builder.
 */
package net.zenlavio.chickenroost.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.SpawnConfig;
import net.zenlavio.chickenroost.util.ModEntities;

@Mod.EventBusSubscriber
public class AChickenNetherrackEntity extends Chicken{

	/**
	 * An immutable set of biome ids in the default namespace; Set.of rejects duplicate entries
	 * when the class loads.
	 */
	private static final Set<ResourceLocation> SPAWN_BIOMES = Set.of(
			new ResourceLocation("warped_forest"),
			new ResourceLocation("soul_sand_valley"),
			new ResourceLocation("basalt_deltas"),
			new ResourceLocation("crimson_forest"),
			new ResourceLocation("nether_wastes")
	);

	/**
	 * Both config flags must be true, and && short-circuits, so the set is only checked when they
	 * are. A matching biome gets one SpawnerData in the MONSTER category, with weight, min and max
	 * group size read from SpawnConfig when the event fires.
	 */
	@SubscribeEvent
	public static void addLivingEntityToBiomes(BiomeLoadingEvent event) {
		if (SpawnConfig.Spawn_Netherrack.get() && SpawnConfig.Spawn_All.get()
				&& SPAWN_BIOMES.contains(event.getName()))
		event.getSpawns().getSpawner(MobCategory.MONSTER)
				.add(new MobSpawnSettings.SpawnerData(ModEntities.A_CHICKEN_NETHERRACK.get(), SpawnConfig.Netherrack_Spawnweight.get(),SpawnConfig.Netherrack_MinGroupsize.get(), SpawnConfig.Netherrack_MaxGroupsize.get()));
	}



	/**
	 * Ignores the message and delegates with ModEntities.A_CHICKEN_NETHERRACK, which must be
	 * registered before spawn messages arrive.
	 */
	public AChickenNetherrackEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.A_CHICKEN_NETHERRACK.get(), world);
	}

	public AChickenNetherrackEntity(EntityType<AChickenNetherrackEntity> type, Level world) {
		super(type, world);
		// Set after the Chicken constructor, so they override its values.
		f_21364_ = 0;
		m_21557_(false);
	}

	
	/**
	 * Forge's spawn packet leads clients into the PlayMessages constructor above.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * The inherited goals stay via super, and the three new goals are given 1, 2 and 3.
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
	 * After the inherited m_7472_, exactly one stack of the block Blocks.f_50134_ is passed to
	 * m_19983_.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		this.m_19983_(new ItemStack(Blocks.f_50134_));
	}

	/**
	 * Each sound hook builds a default-namespace ResourceLocation and looks it up again in Forge's
	 * registry.
	 */
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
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
	 * Reference checks: only the two shared DamageSource objects get false; any other source
	 * reaches super.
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
		// ModEntities.A_CHICKEN_NETHERRACK.get() is read when init runs, so init has to be called
		// once that entry is available.
		SpawnPlacements.m_21754_(ModEntities.A_CHICKEN_NETHERRACK.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
					// Both branches require Material.f_76315_ at pos.m_7495_(), so the rule passes
					// when that material matches and m_45524_(pos, 0) is anything except exactly
					// 8. For example, 7 or 9 pass, but 8 fails even on the right material.
					return (world.m_8055_(pos.m_7495_()).m_60767_() == Material.f_76315_ && world.m_45524_(pos, 0) > 8) || (world.m_8055_(pos.m_7495_()).m_60767_() == Material.f_76315_ && world.m_45524_(pos, 0) < 8);				});
	}

	/**
	 * Four attributes are set to 0.3, 10, 0 and 0 on Mob.m_21552_()'s builder, keeping each
	 * returned builder.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		return builder;
	}
}
