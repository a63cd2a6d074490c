package net.zenlavio.chickenroost.block;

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
import net.zenlavio.chickenroost.util.ModTabs;

/**
 * Deferred registration of the machine blocks under the chicken_roost namespace; each block
 * registered through registerBlock gets a block item of the same name.
 */
public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "chicken_roost");

    public static final RegistryObject<Breeder_Block> BREEDER = registerBlock("breeder", Breeder_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<Roost_Block> ROOST = registerBlock("roost", Roost_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<Trainer_Block> TRAINER = registerBlock("trainer", Trainer_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<Soul_Extractor_Block> SOUL_EXTRACTOR = registerBlock("soul_extractor", Soul_Extractor_Block::new, ModTabs.TAB_CHICKEN_ROOST);
    /**
     * Its block item is the animated one in ModItems.
     */
    public static final RegistryObject<Soul_Breeder_Block> SOUL_BREEDER = BLOCKS.register("soul_breeder", Soul_Breeder_Block::new);
    public static final RegistryObject<TankRoostBlock> FLUID_ROOST = registerBlock("fluid_roost", () -> new TankRoostBlock(false), ModTabs.TAB_CHICKEN_ROOST);
    /**
     * Only registered when mekanism is loaded; callers check for null.
     */
    public static RegistryObject<TankRoostBlock> GAS_ROOST = ModList.get().isLoaded("mekanism")
            ? registerBlock("gas_roost", () -> new TankRoostBlock(true), ModTabs.TAB_CHICKEN_ROOST) : null;
    public static final RegistryObject<AutomationBlock> FEEDER = registerBlock("feeder", () -> new AutomationBlock(true), ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<AutomationBlock> COLLECTOR = registerBlock("collector", () -> new AutomationBlock(false), ModTabs.TAB_CHICKEN_ROOST);
    public static final RegistryObject<ChickenStorageBlock> CHICKENSTORAGE = registerBlock("chickenstorage", () -> new ChickenStorageBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)), ModTabs.TAB_CHICKEN_ROOST);

    public static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, CreativeModeTab tab) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties().m_41491_(tab)));
        return registered;
    }
}
