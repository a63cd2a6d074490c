/*
 * Registers the mod's client-side pieces at startup through mod-bus events that fire only on the
 * client. Menu screens, the field guide and item model properties are queued from the client setup
 * event onto the main thread. Item tints, the chicken model layer and the block entity and entity
 * renderers are registered straight into the registrars their events pass in. The chamber's screen
 * and renderer are added only when Mekanism is loaded, matching the checks in both places.
 */
package net.zenlavio.chickenroost.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ChickenRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.block.tile.render.BreederChickenRender;
import net.zenlavio.chickenroost.block.tile.render.ExtractorChickenRender;
import net.zenlavio.chickenroost.block.tile.render.HologramProjectorRenderer;
import net.zenlavio.chickenroost.block.tile.render.PoweredMachineRenderer;
import net.zenlavio.chickenroost.block.tile.render.RoostChickenRender;
import net.zenlavio.chickenroost.block.tile.render.SoulBreederRendererr;
import net.zenlavio.chickenroost.block.tile.render.TankRoostRenderer;
import net.zenlavio.chickenroost.block.tile.render.TrainerRendererr;
import net.zenlavio.chickenroost.block.tile.render.UtilityRenderers;
import net.zenlavio.chickenroost.chamber.ChamberClient;
import net.zenlavio.chickenroost.client.model.Modelchicken;
import net.zenlavio.chickenroost.client.renderer.ConfiguredChickenRenderer;
import net.zenlavio.chickenroost.entity.ConfiguredChicken;
import net.zenlavio.chickenroost.handlers.ModHandlers;
import net.zenlavio.chickenroost.pipe.PipePortRenderer;
import net.zenlavio.chickenroost.screen.AutomationScreen;
import net.zenlavio.chickenroost.screen.Breeder_Screen;
import net.zenlavio.chickenroost.screen.FactoryScreen;
import net.zenlavio.chickenroost.screen.MachineWorkshopScreen;
import net.zenlavio.chickenroost.screen.NewSoulBreederScreen;
import net.zenlavio.chickenroost.screen.ResourceStorageScreen;
import net.zenlavio.chickenroost.screen.Roost_Screen;
import net.zenlavio.chickenroost.screen.Soul_Extractor_Screen;
import net.zenlavio.chickenroost.screen.TankRoostScreen;
import net.zenlavio.chickenroost.screen.Trainer_Screen;
import net.zenlavio.chickenroost.screen.UtilityMachineScreen;
import net.zenlavio.chickenroost.util.ConfiguredChickens;
import net.zenlavio.chickenroost.util.ModEntities;

/**
 * Client setup of the mod: the screen of each menu, the model layers and the renderers of its block
 * entities and entities, and the item model properties, render layers and item tints of its tanks and
 * machines.
 */
@Mod.EventBusSubscriber(modid = "chicken_roost", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    /**
     * The class holds only static event handlers, so it is never instantiated.
     */
    private ClientSetup() {
    }

    @SubscribeEvent
    public static void registerScreens(FMLClientSetupEvent event) {
        // enqueueWork runs this block on the main thread after the parallel setup phase, not on
        // the worker thread that delivers the event, so all screen bindings are made in one place
        // and in order.
        event.enqueueWork(() -> {
            // Each call binds a menu type to the screen constructor the client uses when the
            // server opens that menu. A menu type left out here opens no screen on the client.
            MenuScreens.m_96206_(ModHandlers.BREEDER_MENU.get(), Breeder_Screen::new);
            MenuScreens.m_96206_(ModHandlers.ROOST_MENU.get(), Roost_Screen::new);
            MenuScreens.m_96206_(ModHandlers.TRAINER_MENU.get(), Trainer_Screen::new);
            MenuScreens.m_96206_(ModHandlers.SOUL_EXTRACTOR_MENU.get(), Soul_Extractor_Screen::new);
            MenuScreens.m_96206_(ModHandlers.SOUL_BREEDER_MENU.get(), NewSoulBreederScreen::new);
            MenuScreens.m_96206_(ModHandlers.TANK_ROOST.get(), TankRoostScreen::new);
            MenuScreens.m_96206_(ModHandlers.FACTORY.get(), FactoryScreen::new);
            MenuScreens.m_96206_(ModHandlers.UTILITY_MACHINE.get(), UtilityMachineScreen::new);
            MenuScreens.m_96206_(ModHandlers.WORKSHOP.get(), MachineWorkshopScreen::new);
            MenuScreens.m_96206_(ModHandlers.RESOURCE_STORAGE.get(), ResourceStorageScreen::new);
            // FEEDER and COLLECTOR are two separate menu types that share one screen class, so
            // both are bound to AutomationScreen's constructor.
            MenuScreens.m_96206_(ModHandlers.FEEDER.get(), AutomationScreen::new);
            MenuScreens.m_96206_(ModHandlers.COLLECTOR.get(), AutomationScreen::new);
            // The chamber is registered only with Mekanism (see ChickenRoostMod), and so are its screen and renderer.
            if (ModList.get().isLoaded("mekanism")) ChamberClient.register();
        });
    }

    /** The field guide's key, its tooltip charge bar and its editable text. */
    @SubscribeEvent
    public static void registerGuide(FMLClientSetupEvent event) {
        // Queued onto the main thread like the screen bindings, rather than run during the
        // parallel setup phase.
        event.enqueueWork(GuideClient::register);
    }

    @SubscribeEvent
    public static void registerItemModels(FMLClientSetupEvent event) {
        // Item model properties are also queued, so they are registered on the main thread.
        event.enqueueWork(UtilityRenderers::itemModels);
    }

    @SubscribeEvent
    public static void registerItemColors(ColorHandlerEvent.Item event) {
        // Not deferred: the colour event hands over the item colour registry itself, and the tints
        // must be added while this event is being handled.
        UtilityRenderers.itemTint(event.getItemColors());
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Registers the mesh built by createBodyLayer under LAYER_LOCATION, so any renderer can
        // bake the model by that location.
        event.registerLayerDefinition(Modelchicken.LAYER_LOCATION, Modelchicken::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each block entity type gets a factory that is called with the renderer context when
        // renderers are built.
        event.registerBlockEntityRenderer(ModBlockEntities.BREEDER.get(), BreederChickenRender::new);
        event.registerBlockEntityRenderer(ModBlockEntities.ROOST.get(), RoostChickenRender::new);
        event.registerBlockEntityRenderer(ModBlockEntities.TRAINER.get(), TrainerRendererr::new);
        // The extractor's casing and tier panels are drawn by the powered machine wrapper, the trainer's by its own renderer.
        event.registerBlockEntityRenderer(ModBlockEntities.SOUL_EXTRACTOR.get(), context -> new PoweredMachineRenderer<>(new ExtractorChickenRender(context)));
        // Of the soul breeder's two renderers, the GeckoLib one draws its animated model as well as the chicken it holds.
        event.registerBlockEntityRenderer(ModBlockEntities.SOUL_BREEDER.get(), SoulBreederRendererr::new);
        event.registerBlockEntityRenderer(ModBlockEntities.TANK_ROOST.get(), TankRoostRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.UTILITY_MACHINE.get(), UtilityRenderers.Machine::new);
        event.registerBlockEntityRenderer(ModBlockEntities.FLUID_TANK.get(), UtilityRenderers.Tank::new);
        event.registerBlockEntityRenderer(ModBlockEntities.GAS_TANK.get(), UtilityRenderers.GasTank::new);
        event.registerBlockEntityRenderer(ModBlockEntities.PIPE.get(), PipePortRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.HOLOGRAM_PROJECTOR.get(), HologramProjectorRenderer::new);
        // Added under the same Mekanism check as the chamber's screen.
        if (ModList.get().isLoaded("mekanism")) ChamberClient.registerRenderer(event);
        event.registerEntityRenderer(ModEntities.ROOST_EGG.get(), ThrownItemRenderer::new);
        // One renderer factory for each configured chicken entity type that ConfiguredChickens
        // lists.
        for (RegistryObject<EntityType<ConfiguredChicken>> chicken : ConfiguredChickens.entities()) {
            event.registerEntityRenderer(chicken.get(), ConfiguredChickenRenderer::new);
        }
        // Part 002's and 005's chickens are the game's chicken under their own names, so they get its renderer.
        for (RegistryObject<EntityType<?>> chicken : ModEntities.REGISTRY.getEntries()) {
            // Only entries whose registry id path starts with "a_chicken_" are matched, and every
            // other entry in the registry is skipped. The cast is not checked, so each matched
            // type must create Chicken entities.
            if (chicken.getId().m_135815_().startsWith("a_chicken_")) event.registerEntityRenderer((EntityType<? extends Chicken>) chicken.get(), ChickenRenderer::new);
        }
    }
}
