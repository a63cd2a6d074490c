/*
 * Fills two deferred registers in static initializers that run when BLOCKS is first read. Each
 * machine block, pipe and chip goes into BLOCKS or ModItems.ITEMS in field order. The registry
 * objects are kept in fields and in two maps for other code to look up. registerBlock pairs a
 * block with a plain BlockItem, registerPipe pairs a pipe with a PipeBlockItem, and the pipe loop
 * adds the upgrade chips. ChickenRoostMod reads BLOCKS before attaching ITEMS, so these item
 * entries are queued first.
 */
package net.zenlavio.chickenroost.block;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.pipe.PipeBlock;
import net.zenlavio.chickenroost.pipe.PipeBlockItem;
import net.zenlavio.chickenroost.pipe.PipeTier;
import net.zenlavio.chickenroost.pipe.PipeUpgradeItem;
import net.zenlavio.chickenroost.util.ModTabs;

/**
 * Deferred registration of the machine blocks under the chicken_roost namespace; each block
 * registered through registerBlock gets a block item of the same name.
 */
public class ModBlocks {

    /**
     * Every name below lands in the chicken_roost namespace; for example, breeder becomes
     * chicken_roost:breeder.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "chicken_roost");

    public static final RegistryObject<Breeder_Block> BREEDER = registerBlock("breeder", Breeder_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<Roost_Block> ROOST = registerBlock("roost", Roost_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<Trainer_Block> TRAINER = registerBlock("trainer", Trainer_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<Soul_Extractor_Block> SOUL_EXTRACTOR = registerBlock("soul_extractor", Soul_Extractor_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    /**
     * Its block item is the animated one in ModItems.
     */
    public static final RegistryObject<Soul_Breeder_Block> SOUL_BREEDER = BLOCKS.register("soul_breeder", Soul_Breeder_Block::new);
    /**
     * false picks the fluid version; the gas version below passes true.
     */
    public static final RegistryObject<TankRoostBlock> FLUID_ROOST = registerBlock("fluid_roost", () -> new TankRoostBlock(false), ModTabs.TAB_CHICKEN_ROOST);
    /**
     * Only registered when mekanism is loaded; callers check for null.
     */
    public static RegistryObject<TankRoostBlock> GAS_ROOST = ModList.get().isLoaded("mekanism")
            ? registerBlock("gas_roost", () -> new TankRoostBlock(true), ModTabs.TAB_CHICKEN_ROOST) : null;
    /**
     * The two automation blocks share one class and are told apart only by the flag.
     */
    public static final RegistryObject<AutomationBlock> FEEDER = registerBlock("feeder", () -> new AutomationBlock(true), ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<AutomationBlock> COLLECTOR = registerBlock("collector", () -> new AutomationBlock(false), ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<ChickenStorageBlock> CHICKENSTORAGE = registerBlock("chickenstorage", () -> new ChickenStorageBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)), ModTabs.TAB_CHICKEN_ROOST);

    /**
     * Item pipes (pipe_tier1 to 4) and fluid pipes (fluid_pipe_tier1 to 5), with the chips that raise
     * a pipe or a machine to tiers 2 to 5; item pipes stop at tier four, so the tier five chip has no
     * item pipe to give.
     */
    public static final EnumMap<PipeTier, RegistryObject<PipeBlock>> ITEM_PIPES = new EnumMap<>(PipeTier.class);
    /**
     * Keyed by PipeTier. ITEM_PIPES never gets a TIER5 entry, while FLUID_PIPES gets every tier.
     */
    public static final EnumMap<PipeTier, RegistryObject<PipeBlock>> FLUID_PIPES = new EnumMap<>(PipeTier.class);

    static {
        for (PipeTier tier : PipeTier.values()) {
            // Names count from 1: ordinal 0 gives pipe_tier1 and fluid_pipe_tier1.
            int number = tier.ordinal() + 1;
            if (tier != PipeTier.TIER5) ITEM_PIPES.put(tier, registerPipe("pipe_tier" + number, tier, false));
            FLUID_PIPES.put(tier, registerPipe("fluid_pipe_tier" + number, tier, true));
            // There is no chip for TIER1. The supplier reads both maps only when the item is
            // built, after this loop has filled them. For TIER5, ITEM_PIPES.get returns null, so
            // that chip receives null as its item pipe.
            if (tier != PipeTier.TIER1) ModItems.ITEMS.register("pipe_upgrade_chip_tier" + number, () -> new PipeUpgradeItem(
                    new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST), tier, ITEM_PIPES.get(tier), FLUID_PIPES.get(tier)));
        }
    }

    public static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, CreativeModeTab tab) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        // The item supplier calls registered.get() only when items are built, which needs the
        // block to be registered already. The block and its item share the same name.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties().m_41491_(tab)));
        return registered;
    }

    private static RegistryObject<PipeBlock> registerPipe(String name, PipeTier tier, boolean fluid) {
        // Every pipe, item or fluid, gets the same base properties and strength 1.5; the tier and
        // the fluid flag are passed to PipeBlock.
        RegistryObject<PipeBlock> pipe = BLOCKS.register(name, () -> new PipeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(1.5F).m_60955_(), tier, fluid));
        ModItems.ITEMS.register(name, () -> new PipeBlockItem(pipe.get(), new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST)));
        return pipe;
    }
}
