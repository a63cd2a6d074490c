/*
 * Builds one entity type per chicken and one for the thrown roost egg, each through a deferred
 * supplier, then feeds the chickens into two mod-bus events. In common setup every chicken class's
 * static init() runs, and in attribute creation every chicken type receives its attribute map. The
 * chicken types share one builder chain and differ only in class and id. Adding a chicken takes
 * all three, a field, an init() call and an event.put line; leaving out the last leaves a type
 * with no attributes. The egg takes part in neither event.
 */
package net.zenlavio.chickenroost.util;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.entity.AChickenAECertusQuartzEntity;
import net.zenlavio.chickenroost.entity.AChickenAEChargedCertusEntity;
import net.zenlavio.chickenroost.entity.AChickenAEFluixCrystalEntity;
import net.zenlavio.chickenroost.entity.AChickenAESiliconEntity;
import net.zenlavio.chickenroost.entity.AChickenAcaciaWoodEntity;
import net.zenlavio.chickenroost.entity.AChickenNautilusShellEntity;
import net.zenlavio.chickenroost.entity.AChickenNetherBrickEntity;
import net.zenlavio.chickenroost.entity.AChickenNetherStarEntity;
import net.zenlavio.chickenroost.entity.AChickenNetherWartEntity;
import net.zenlavio.chickenroost.entity.AChickenNetherrackEntity;
import net.zenlavio.chickenroost.entity.vanilla.AChickenEnderEyeEntity;
import net.zenlavio.chickenroost.entity.vanilla.AChickenEnderPearlEntity;
import net.zenlavio.chickenroost.entity.vanilla.AChickenEndstoneEntity;
import net.zenlavio.chickenroost.entity.vanilla.AChickenGlowstoneEntity;
import net.zenlavio.chickenroost.entity.vanilla.AChickenGoldEntity;
import net.zenlavio.chickenroost.entity.vanilla.AChickenGranitEntity;
import net.zenlavio.chickenroost.item.RoostThrownEgg;

/**
 * Deferred registration of every entity type under the chicken_roost namespace, with each
 * chicken's attributes and spawn placement.
 */
@Mod.EventBusSubscriber(modid = "chicken_roost", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {

    /**
     * Nothing is built when these fields initialise: each register call only stores the supplier
     * and returns a RegistryObject. That object resolves once this register has been added to the
     * mod event bus and the entity registry event has fired. Calling get() on any field before
     * that throws.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITIES, "chicken_roost");

    /**
     * Every chicken uses this chain: MobCategory.CREATURE, velocity updates on, a tracking range
     * of 64 and an update interval of 3. The same constructor reference is passed as the client
     * factory, so the client can build the entity from its spawn packet, and the floats 0.4F and
     * 0.7F go to m_20699_. The string given to register and to m_20712_ is the same id. Saved
     * worlds refer to the type by it, so changing it breaks entities already stored under the old
     * one.
     */
    public static final RegistryObject<EntityType<AChickenAcaciaWoodEntity>> A_CHICKEN_ACACIA_WOOD = REGISTRY.register("a_chicken_acacia_wood", () -> EntityType.Builder.<AChickenAcaciaWoodEntity>m_20704_(AChickenAcaciaWoodEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenAcaciaWoodEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_acacia_wood"));
    public static final RegistryObject<EntityType<AChickenAECertusQuartzEntity>> A_CHICKEN_AE_CERTUS_QUARTZ = REGISTRY.register("a_chicken_ae_certus_quartz", () -> EntityType.Builder.<AChickenAECertusQuartzEntity>m_20704_(AChickenAECertusQuartzEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenAECertusQuartzEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_ae_certus_quartz"));
    public static final RegistryObject<EntityType<AChickenAEChargedCertusEntity>> A_CHICKEN_AE_CHARGED_CERTUS = REGISTRY.register("a_chicken_ae_charged_certus", () -> EntityType.Builder.<AChickenAEChargedCertusEntity>m_20704_(AChickenAEChargedCertusEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenAEChargedCertusEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_ae_charged_certus"));
    public static final RegistryObject<EntityType<AChickenAEFluixCrystalEntity>> A_CHICKEN_AE_FLUIX_CRYSTAL = REGISTRY.register("a_chicken_ae_fluix_crystal", () -> EntityType.Builder.<AChickenAEFluixCrystalEntity>m_20704_(AChickenAEFluixCrystalEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenAEFluixCrystalEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_ae_fluix_crystal"));
    public static final RegistryObject<EntityType<AChickenAESiliconEntity>> A_CHICKEN_AE_SILICON = REGISTRY.register("a_chicken_ae_silicon", () -> EntityType.Builder.<AChickenAESiliconEntity>m_20704_(AChickenAESiliconEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenAESiliconEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_ae_silicon"));
    /**
     * Ids here use underscores and no namespace; the namespace comes from REGISTRY, so the full id
     * reads chicken_roost:a_chicken_nautilus_shell.
     */
    public static final RegistryObject<EntityType<AChickenNautilusShellEntity>> A_CHICKEN_NAUTILUS_SHELL = REGISTRY.register("a_chicken_nautilus_shell", () -> EntityType.Builder.<AChickenNautilusShellEntity>m_20704_(AChickenNautilusShellEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenNautilusShellEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_nautilus_shell"));
    public static final RegistryObject<EntityType<AChickenNetherBrickEntity>> A_CHICKEN_NETHER_BRICK = REGISTRY.register("a_chicken_nether_brick", () -> EntityType.Builder.<AChickenNetherBrickEntity>m_20704_(AChickenNetherBrickEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenNetherBrickEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_nether_brick"));
    public static final RegistryObject<EntityType<AChickenNetherStarEntity>> A_CHICKEN_NETHER_STAR = REGISTRY.register("a_chicken_nether_star", () -> EntityType.Builder.<AChickenNetherStarEntity>m_20704_(AChickenNetherStarEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenNetherStarEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_nether_star"));
    public static final RegistryObject<EntityType<AChickenNetherWartEntity>> A_CHICKEN_NETHER_WART = REGISTRY.register("a_chicken_nether_wart", () -> EntityType.Builder.<AChickenNetherWartEntity>m_20704_(AChickenNetherWartEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenNetherWartEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_nether_wart"));
    public static final RegistryObject<EntityType<AChickenNetherrackEntity>> A_CHICKEN_NETHERRACK = REGISTRY.register("a_chicken_netherrack", () -> EntityType.Builder.<AChickenNetherrackEntity>m_20704_(AChickenNetherrackEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenNetherrackEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_netherrack"));
    /**
     * From here on the chicken classes come from the vanilla subpackage, with builder settings
     * exactly like those above.
     */
    public static final RegistryObject<EntityType<AChickenEnderEyeEntity>> A_CHICKEN_ENDER_EYE = REGISTRY.register("a_chicken_ender_eye", () -> EntityType.Builder.<AChickenEnderEyeEntity>m_20704_(AChickenEnderEyeEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenEnderEyeEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_ender_eye"));
    public static final RegistryObject<EntityType<AChickenEnderPearlEntity>> A_CHICKEN_ENDER_PEARL = REGISTRY.register("a_chicken_ender_pearl", () -> EntityType.Builder.<AChickenEnderPearlEntity>m_20704_(AChickenEnderPearlEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenEnderPearlEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_ender_pearl"));
    public static final RegistryObject<EntityType<AChickenEndstoneEntity>> A_CHICKEN_ENDSTONE = REGISTRY.register("a_chicken_endstone", () -> EntityType.Builder.<AChickenEndstoneEntity>m_20704_(AChickenEndstoneEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenEndstoneEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_endstone"));
    public static final RegistryObject<EntityType<AChickenGlowstoneEntity>> A_CHICKEN_GLOWSTONE = REGISTRY.register("a_chicken_glowstone", () -> EntityType.Builder.<AChickenGlowstoneEntity>m_20704_(AChickenGlowstoneEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenGlowstoneEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_glowstone"));
    public static final RegistryObject<EntityType<AChickenGoldEntity>> A_CHICKEN_GOLD = REGISTRY.register("a_chicken_gold", () -> EntityType.Builder.<AChickenGoldEntity>m_20704_(AChickenGoldEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenGoldEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_gold"));
    /**
     * This is the last chicken field; the init and attribute lists below follow this same order of
     * sixteen, which makes a missing entry easy to spot.
     */
    public static final RegistryObject<EntityType<AChickenGranitEntity>> A_CHICKEN_GRANIT = REGISTRY.register("a_chicken_granit", () -> EntityType.Builder.<AChickenGranitEntity>m_20704_(AChickenGranitEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AChickenGranitEntity::new).m_20699_(0.4F, 0.7F).m_20712_("a_chicken_granit"));

    /**
     * The egg differs from the chickens: MobCategory.MISC, the smaller pair 0.25F and 0.25F, a
     * tracking range of 4 and an update interval of 10. It sets no client factory and makes no
     * velocity-update call, so those keep the builder's defaults. It appears in neither init nor
     * registerAttributes.
     */
    public static final RegistryObject<EntityType<RoostThrownEgg>> ROOST_EGG = REGISTRY.register("roost_egg", () -> EntityType.Builder.<RoostThrownEgg>m_20704_(RoostThrownEgg::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).setTrackingRange(4).setUpdateInterval(10).m_20712_("roost_egg"));

    /**
     * Runs once on the mod bus after registration, so the RegistryObjects above are filled by
     * then.
     */
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // enqueueWork holds the task until the parallel setup step ends and then runs it on the
        // main thread. The init() calls therefore never run alongside other mods' setup code or on
        // a worker thread.
        event.enqueueWork(() -> {
            // There is one call per chicken class, in the field order above. A chicken left out
            // here is still registered; only its init() work is skipped.
            AChickenAcaciaWoodEntity.init();
            AChickenAECertusQuartzEntity.init();
            AChickenAEChargedCertusEntity.init();
            AChickenAEFluixCrystalEntity.init();
            AChickenAESiliconEntity.init();
            AChickenNautilusShellEntity.init();
            AChickenNetherBrickEntity.init();
            AChickenNetherStarEntity.init();
            AChickenNetherWartEntity.init();
            AChickenNetherrackEntity.init();
            AChickenEnderEyeEntity.init();
            AChickenEnderPearlEntity.init();
            AChickenEndstoneEntity.init();
            AChickenGlowstoneEntity.init();
            AChickenGoldEntity.init();
            AChickenGranitEntity.init();
        });
    }

    /**
     * Fired on the mod bus after the entity registry is filled. Every living type the game spawns
     * needs an attribute map here, or creating that entity fails. All sixteen chicken types get
     * one, and the egg gets none.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each line pairs a RegistryObject with the builder from the same entity class;
        // createAttributes() returns a builder, and m_22265_ turns it into what event.put takes.
        // Pairing a field with another class's builder would give that type the other class's
        // attributes.
        event.put(A_CHICKEN_ACACIA_WOOD.get(), AChickenAcaciaWoodEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_AE_CERTUS_QUARTZ.get(), AChickenAECertusQuartzEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_AE_CHARGED_CERTUS.get(), AChickenAEChargedCertusEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_AE_FLUIX_CRYSTAL.get(), AChickenAEFluixCrystalEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_AE_SILICON.get(), AChickenAESiliconEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_NAUTILUS_SHELL.get(), AChickenNautilusShellEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_NETHER_BRICK.get(), AChickenNetherBrickEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_NETHER_STAR.get(), AChickenNetherStarEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_NETHER_WART.get(), AChickenNetherWartEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_NETHERRACK.get(), AChickenNetherrackEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_ENDER_EYE.get(), AChickenEnderEyeEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_ENDER_PEARL.get(), AChickenEnderPearlEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_ENDSTONE.get(), AChickenEndstoneEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_GLOWSTONE.get(), AChickenGlowstoneEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_GOLD.get(), AChickenGoldEntity.createAttributes().m_22265_());
        event.put(A_CHICKEN_GRANIT.get(), AChickenGranitEntity.createAttributes().m_22265_());
    }
}
