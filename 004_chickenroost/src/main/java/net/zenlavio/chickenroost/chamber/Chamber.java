/*
 * Registers the chamber's blocks, the valve's block entity type, menu type, recipe type and recipe
 * serializer as static registry entries, and `register()` hooks the chamber's event listeners and
 * adds a block item for each of the four chamber blocks. Calling `register()` first initialises
 * this class, so every static entry is handed to its deferred register before the item suppliers
 * that read those entries are added.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.List;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.handlers.ModHandlers;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.recipes.ModRecipes;
import net.zenlavio.chickenroost.util.ModTabs;

public final class Chamber {

    /**
     * Frame and terminal share the same properties; glass uses a different base block, lower
     * strength, an extra property call and `true` as the second constructor argument.
     */
    public static final RegistryObject<Block> FRAME = ModBlocks.BLOCKS.register("chamber_frame", () -> new ChamberCasingBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0F), false));
    public static final RegistryObject<Block> GLASS = ModBlocks.BLOCKS.register("chamber_glass", () -> new ChamberCasingBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(1.5F).m_60955_(), true));
    public static final RegistryObject<Block> TERMINAL = ModBlocks.BLOCKS.register("chamber_terminal", () -> new ChamberCasingBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0F), false));
    public static final RegistryObject<ChamberValveBlock> VALVE = ModBlocks.BLOCKS.register("chamber_valve", ChamberValveBlock::new);
    /**
     * The builder runs inside the supplier, so `VALVE.get()` resolves only when the registry
     * fills, after the valve block itself exists.
     */
    public static final RegistryObject<BlockEntityType<ChamberValveTile>> TILE = ModBlockEntities.TILES.register("chamber_valve",
            () -> BlockEntityType.Builder.m_155273_(ChamberValveTile::new, VALVE.get()).m_58966_(null));
    public static final RegistryObject<MenuType<ChamberMenu>> MENU = ModHandlers.MENUS.register("chamber",
            () -> IForgeMenuType.create(ChamberMenu::new));
    /**
     * An anonymous type whose only override is `toString`, which returns the fixed id string.
     */
    public static final RegistryObject<RecipeType<ChamberRecipe>> RECIPE = ModRecipes.RECIPE_TYPES.register("chamber",
            () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "chicken_roost:chamber";
                }
            });
    public static final RegistryObject<RecipeSerializer<ChamberRecipe>> SERIALIZER = ModRecipes.RECIPE_SERIALIZERS.register("chamber",
            ChamberRecipe.Serializer::new);

    private Chamber() {
    }

    /**
     * Must run before the deferred registers fire; otherwise the four block items would never be
     * added.
     */
    public static void register() {
        MinecraftForge.EVENT_BUS.register(ChamberBlueprints.class);
        // The drain configuration handler is registered at LOW priority, so it is called after
        // listeners registered at higher priorities on the same event.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOW, ChamberValveBlock::configureDrain);
        // Each item takes the path of its block's registry id, so the item and block names match,
        // and it is placed in the mod tab. The supplier calls `block.get()` only when items are
        // registered.
        for (var block : List.of(FRAME, GLASS, VALVE, TERMINAL))
            ModItems.ITEMS.register(block.getId().m_135815_(), () -> new BlockItem(block.get(),
                    new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST)));
    }
}
