/*
 * Builds the mod at load time. The constructor takes the mod event bus and attaches each deferred
 * register to it, calls the register methods of groups kept elsewhere, and registers three config
 * specs with Forge. Order matters where one group reads another: blocks and items come before the
 * configured chickens, and block entity types come after the blocks they belong to. The Mekanism
 * and ComputerCraft parts are touched only when ModList reports those mods loaded.
 */
package net.zenlavio.chickenroost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.chamber.Chamber;
import net.zenlavio.chickenroost.handlers.ModHandlers;
import net.zenlavio.chickenroost.integration.ComputerCraftCompat;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.network.ModMessages;
import net.zenlavio.chickenroost.recipes.ModRecipes;
import net.zenlavio.chickenroost.util.ConfiguredChickens;
import net.zenlavio.chickenroost.util.ModEntities;
import net.zenlavio.chickenroost.util.RoostClientConfig;

@Mod("chicken_roost")
public class ChickenRoostMod {
    /**
     * Shared logger under the mod id, for use anywhere in the mod.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("chicken_roost");

    public ChickenRoostMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Blocks, with their items, and the utility blocks come first, so the configured chickens
        // that follow see every name already taken.
        ModBlocks.BLOCKS.register(bus);
        // ModBlocks' static setup ran when BLOCKS was first read just above, so its block items
        // are already queued in ITEMS by now.
        ModItems.ITEMS.register(bus);
        UtilityBlocks.register();
        // The chamber runs on Mekanism's gases, so its classes load only when Mekanism is there.
        if (ModList.get().isLoaded("mekanism")) Chamber.register();
        ModEntities.REGISTRY.register(bus);
        ConfiguredChickens.register();
        ModBlockEntities.TILES.register(bus);
        ModHandlers.MENUS.register(bus);
        ModRecipes.RECIPE_TYPES.register(bus);
        ModRecipes.RECIPE_SERIALIZERS.register(bus);
        ModMessages.register();
        if (ModList.get().isLoaded("computercraft")) ComputerCraftCompat.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Both common specs would otherwise share the default common file name, so the spawn spec
        // is given its own file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SpawnConfig.SPEC, "spawn_config.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, RoostClientConfig.SPEC);
    }
}
