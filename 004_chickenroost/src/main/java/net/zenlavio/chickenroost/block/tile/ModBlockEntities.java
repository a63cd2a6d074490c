/*
 * Registers fifteen block entity types through one DeferredRegister, each built from a tile
 * constructor and the blocks it may be attached to. The tiles' constructors fetch their type from
 * these registry objects, so no tile can be created before registration has filled them. Several
 * types span many blocks: tanks, batteries and pipes are gathered from registry maps and lists
 * when the supplier runs.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.stream.Stream;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.pipe.PipeBlockEntity;

/**
 * Deferred registration of every block entity type under the chicken_roost namespace.
 */
public class ModBlockEntities {

    /**
     * The register's registry plus this namespace give ids such as chicken_roost:breeder; TILES
     * has to be added to the mod event bus for any entry to register.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "chicken_roost");

    /**
     * Suppliers run during registry events, after the blocks; each type is valid only for the
     * blocks listed.
     */
    public static final RegistryObject<BlockEntityType<Breeder_Tile>> BREEDER = TILES.register("breeder", () -> BlockEntityType.Builder.m_155273_(Breeder_Tile::new, ModBlocks.BREEDER.get()).m_58966_(null));
    /**
     * The types from BREEDER through SOUL_BREEDER are each valid on a single block.
     */
    public static final RegistryObject<BlockEntityType<Roost_Tile>> ROOST = TILES.register("roost", () -> BlockEntityType.Builder.m_155273_(Roost_Tile::new, ModBlocks.ROOST.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<Trainer_Tile>> TRAINER = TILES.register("trainer", () -> BlockEntityType.Builder.m_155273_(Trainer_Tile::new, ModBlocks.TRAINER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<Soul_Extractor_Tile>> SOUL_EXTRACTOR = TILES.register("soul_extractor", () -> BlockEntityType.Builder.m_155273_(Soul_Extractor_Tile::new, ModBlocks.SOUL_EXTRACTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<Soul_Breeder_Tile>> SOUL_BREEDER = TILES.register("soul_breeder", () -> BlockEntityType.Builder.m_155273_(Soul_Breeder_Tile::new, ModBlocks.SOUL_BREEDER.get()).m_58966_(null));
    /**
     * GAS_ROOST may be null; then the type covers only the fluid roost, otherwise both roost
     * blocks share this one type and TankRoostTile.
     */
    public static final RegistryObject<BlockEntityType<TankRoostTile>> TANK_ROOST = TILES.register("tank_roost", () -> BlockEntityType.Builder.m_155273_(TankRoostTile::new, ModBlocks.GAS_ROOST == null ? new Block[]{ModBlocks.FLUID_ROOST.get()} : new Block[]{ModBlocks.FLUID_ROOST.get(), ModBlocks.GAS_ROOST.get()}).m_58966_(null));
    /**
     * UtilityBlocks.machines() is read when the supplier runs, so it must already yield registered
     * blocks by then.
     */
    public static final RegistryObject<BlockEntityType<UtilityMachineTile>> UTILITY_MACHINE = TILES.register("utility_machine", () -> BlockEntityType.Builder.m_155273_(UtilityMachineTile::new, UtilityBlocks.machines()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<FluidTankTile>> FLUID_TANK = TILES.register("fluid_tank", () -> BlockEntityType.Builder.m_155273_(FluidTankTile::new, UtilityBlocks.tanks()).m_58966_(null));
    /**
     * Each gas tank registry object is resolved to its block; an empty list would give a type
     * valid on no block.
     */
    public static final RegistryObject<BlockEntityType<GasTankTile>> GAS_TANK = TILES.register("gas_tank", () -> BlockEntityType.Builder.m_155273_(GasTankTile::new, UtilityBlocks.GAS_TANKS.stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * Only the values of ENERGY_BATTERIES are used; its keys play no part.
     */
    public static final RegistryObject<BlockEntityType<EnergyBatteryTile>> ENERGY_BATTERY = TILES.register("energy_battery", () -> BlockEntityType.Builder.m_155273_(EnergyBatteryTile::new, UtilityBlocks.ENERGY_BATTERIES.values().stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * Gas pipes, energy cables, item pipes and fluid pipes are flattened into one array, so a
     * single PipeBlockEntity type serves all four families.
     */
    public static final RegistryObject<BlockEntityType<PipeBlockEntity>> PIPE = TILES.register("pipe", () -> BlockEntityType.Builder.m_155273_(PipeBlockEntity::new, Stream.of(UtilityBlocks.GAS_PIPES, UtilityBlocks.ENERGY_CABLES, ModBlocks.ITEM_PIPES, ModBlocks.FLUID_PIPES).flatMap(pipes -> pipes.values().stream()).map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HologramProjectorTile>> HOLOGRAM_PROJECTOR = TILES.register("hologram_projector", () -> BlockEntityType.Builder.m_155273_(HologramProjectorTile::new, UtilityBlocks.HOLOGRAM_PROJECTOR.get()).m_58966_(null));
    /**
     * Feeder and collector share the AutomationTile class under separate types; the constructor's
     * boolean, true here and false for the collector, is the only difference in how they are
     * built.
     */
    public static final RegistryObject<BlockEntityType<AutomationTile>> FEEDER = TILES.register("feeder", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new AutomationTile(pos, state, true), ModBlocks.FEEDER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<AutomationTile>> COLLECTOR = TILES.register("collector", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new AutomationTile(pos, state, false), ModBlocks.COLLECTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ChickenStorageTile>> CHICKENSTORAGE = TILES.register("chickenstorage", () -> BlockEntityType.Builder.m_155273_(ChickenStorageTile::new, ModBlocks.CHICKENSTORAGE.get()).m_58966_(null));
}
