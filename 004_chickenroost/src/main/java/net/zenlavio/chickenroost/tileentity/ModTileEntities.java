/*
 * Declares the mod's tile entity types on a Forge deferred register under the chicken_roost
 * namespace. Each entry pairs a tile constructor with exactly one block from ModBlocks: the soul
 * breeder, the soul extractor and roost tiers 1 to 9. The entries are lazy suppliers, so the block
 * lookups run only when Forge fires the tile entity registry event. Because the blocks are
 * registered before tile entity types, they exist by then. The register method must attach the
 * register to an event bus, or none of these entries is ever created.
 */
package net.zenlavio.chickenroost.tileentity;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.ModBlocks;

public class ModTileEntities {

    /**
     * The field is public and not final, so anything that reassigns it before the register method
     * runs would leave these entries attached to a register that is never used.
     */
    public static DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "chicken_roost");

    /**
     * The builder call binds the tile factory to its one valid block, and building with null
     * leaves the type without a data fixer.
     */
    public static RegistryObject<TileEntityType<SoulBreederTile>> SOUL_BREEDER_TILE = TILE_ENTITIES.register("soul_breeder_tile", () -> TileEntityType.Builder.func_223042_a(SoulBreederTile::new, new Block[]{ModBlocks.SOUL_BREEDER.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<SoulExtractorTile>> SOUL_EXTRACTOR_TILE = TILE_ENTITIES.register("soul_extractor_tile", () -> TileEntityType.Builder.func_223042_a(SoulExtractorTile::new, new Block[]{ModBlocks.SOUL_EXTRACTOR.get()}).func_206865_a(null));

    /**
     * The roost tiers follow one pattern, and each name from roost_tile_v1 to roost_tile_v9 is
     * tied only to the block of the same tier.
     */
    public static RegistryObject<TileEntityType<RoostTileV1>> ROOST_TILE_V1 = TILE_ENTITIES.register("roost_tile_v1", () -> TileEntityType.Builder.func_223042_a(RoostTileV1::new, new Block[]{ModBlocks.ROOST_BLOCK_V1_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV2>> ROOST_TILE_V2 = TILE_ENTITIES.register("roost_tile_v2", () -> TileEntityType.Builder.func_223042_a(RoostTileV2::new, new Block[]{ModBlocks.ROOST_BLOCK_V2_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV3>> ROOST_TILE_V3 = TILE_ENTITIES.register("roost_tile_v3", () -> TileEntityType.Builder.func_223042_a(RoostTileV3::new, new Block[]{ModBlocks.ROOST_BLOCK_V3_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV4>> ROOST_TILE_V4 = TILE_ENTITIES.register("roost_tile_v4", () -> TileEntityType.Builder.func_223042_a(RoostTileV4::new, new Block[]{ModBlocks.ROOST_BLOCK_V4_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV5>> ROOST_TILE_V5 = TILE_ENTITIES.register("roost_tile_v5", () -> TileEntityType.Builder.func_223042_a(RoostTileV5::new, new Block[]{ModBlocks.ROOST_BLOCK_V5_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV6>> ROOST_TILE_V6 = TILE_ENTITIES.register("roost_tile_v6", () -> TileEntityType.Builder.func_223042_a(RoostTileV6::new, new Block[]{ModBlocks.ROOST_BLOCK_V6_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV7>> ROOST_TILE_V7 = TILE_ENTITIES.register("roost_tile_v7", () -> TileEntityType.Builder.func_223042_a(RoostTileV7::new, new Block[]{ModBlocks.ROOST_BLOCK_V7_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV8>> ROOST_TILE_V8 = TILE_ENTITIES.register("roost_tile_v8", () -> TileEntityType.Builder.func_223042_a(RoostTileV8::new, new Block[]{ModBlocks.ROOST_BLOCK_V8_.get()}).func_206865_a(null));
    public static RegistryObject<TileEntityType<RoostTileV9>> ROOST_TILE_V9 = TILE_ENTITIES.register("roost_tile_v9", () -> TileEntityType.Builder.func_223042_a(RoostTileV9::new, new Block[]{ModBlocks.ROOST_BLOCK_V9_.get()}).func_206865_a(null));

    /**
     * Until the register is attached here and its registry event has fired, calling get on any
     * RegistryObject above has no value to return.
     */
    public static void register(IEventBus eventBus) {
        TILE_ENTITIES.register(eventBus);
    }
}
