/*
 * Defines a Chicken subclass that natural spawning can place in two savanna biomes when two config
 * flags allow it. It has the same extra goals, chicken sounds and damage check as the other
 * chicken entities, and adds one block item after the inherited handling in m_7472_.
 * addLivingEntityToBiomes is a static Forge event handler that adds a spawn entry while each biome
 * loads. init registers the placement rule that spawn attempts must pass. Both call
 * ModEntities.A_CHICKEN_ACACIA_WOOD.get(), so that entry must yield its type before either runs.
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
public class AChickenAcaciaWoodEntity extends Chicken {

    /**
     * Biome names without a namespace mean minecraft:savanna and minecraft:windswept_savanna.
     * Set.of gives an immutable set that matches by ResourceLocation equality.
     */
    private static final Set<ResourceLocation> SPAWN_BIOMES = Set.of(new ResourceLocation("savanna"), new ResourceLocation("windswept_savanna"));

    /**
     * Runs once for each loading biome. An entry is added only when Spawn_Acacia and Spawn_All are
     * both true and the biome is in SPAWN_BIOMES, so a false value in either flag disables
     * spawning everywhere. Weight and group sizes are read from SpawnConfig at that moment. For
     * example, weight 10 with groups 2 to 4 becomes SpawnerData(type, 10, 2, 4) under CREATURE.
     */
    @SubscribeEvent
    public static void addLivingEntityToBiomes(BiomeLoadingEvent event) {
        if (SpawnConfig.Spawn_Acacia.get() && SpawnConfig.Spawn_All.get() && SPAWN_BIOMES.contains(event.getName()))
            event.getSpawns().getSpawner(MobCategory.CREATURE).add(new MobSpawnSettings.SpawnerData(ModEntities.A_CHICKEN_ACACIA_WOOD.get(),
                    SpawnConfig.Acacia_Spawnweight.get(), SpawnConfig.Acacia_MinGroupsize.get(), SpawnConfig.Acacia_MaxGroupsize.get()));
    }

    /**
     * Ignores the packet and delegates with the type from ModEntities.
     */
    public AChickenAcaciaWoodEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.A_CHICKEN_ACACIA_WOOD.get(), world);
    }

    public AChickenAcaciaWoodEntity(EntityType<AChickenAcaciaWoodEntity> type, Level world) {
        // Unlike the AE chickens, only f_21364_ and m_21557_(false) follow super. There is no
        // m_21530_() call.
        super(type, world);
        f_21364_ = 0;
        m_21557_(false);
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Added after the inherited goals, numbered 1 to 3. The stroll goal uses speed modifier 1.
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new FloatGoal(this));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        this.m_19983_(new ItemStack(Blocks.f_50003_));
    }

    @Override
    public SoundEvent m_7515_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
        // Looks up the vanilla step sound per call and passes it to m_5496_ with 0.15f and 1.0f.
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
        // The == check refuses only these two constant instances before super. Every other source
        // reaches super with its amount.
        if (source == DamageSource.f_19315_)
            return false;
        if (source == DamageSource.f_19314_)
            return false;
        return super.m_6469_(source, amount);
    }

    public static void init() {
        // Registers the rule under the ON_GROUND placement type and the MOTION_BLOCKING_NO_LEAVES
        // heightmap. The lambda receives the candidate position as pos.
        SpawnPlacements.m_21754_(ModEntities.A_CHICKEN_ACACIA_WOOD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
            BlockPos below = pos.m_7495_();
            // Both conditions must hold: the block under pos has Material.f_76315_, and
            // m_45524_(pos, 0) is above 8. A value of 8 fails and 9 passes.
            return (world.m_8055_(below).m_60767_() == Material.f_76315_ && world.m_45524_(pos, 0) > 8);
        });
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Only four values are set: 0.3, 10, 0 and 0. Unlike the AE chickens there is no f_22277_
        // entry, so that attribute is left to whatever Mob.m_21552_() supplies.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 10);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        return builder;
    }
}
