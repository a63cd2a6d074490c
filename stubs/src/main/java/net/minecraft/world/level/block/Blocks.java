// Stand-in for the game's block list (1.18.2 SRG names): the vanilla blocks the mod names, each with its block item.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Blocks {
    private Blocks() {}

    /**
     * No block here gets a strength, so each has zero hardness and blast resistance, unlike most
     * of the game's blocks; air also gets no item, while the game registers one.
     */
    public static final Block f_50016_ = register("air", BlockBehaviour.Properties.m_60939_(Material.AIR).m_60910_(), false);
    public static final Block f_50003_ = register("acacia_log", BlockBehaviour.Properties.m_60939_(Material.WOOD), true);
    public static final Block f_50134_ = register("netherrack", BlockBehaviour.Properties.m_60939_(Material.STONE), true);
    public static final Block f_50200_ = register("nether_wart", BlockBehaviour.Properties.m_60939_(Material.PLANT).m_60910_(), true);

    private static Block register(String id, BlockBehaviour.Properties properties, boolean withItem) {
        Block block = new Block(properties);
        ResourceLocation name = new ResourceLocation(id);
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).add(name, block);
        if (withItem) ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).add(name, new BlockItem(block, new Item.Properties()));
        return block;
    }

    public static final Block f_50058_ = register("glass", BlockBehaviour.Properties.m_60939_(Material.GLASS), true);
    public static final Block f_50075_ = register("iron_block", BlockBehaviour.Properties.m_60939_(Material.METAL), true);
    public static final Block f_50122_ = register("granite", BlockBehaviour.Properties.m_60939_(Material.STONE), true);
    /** DISPENSER */
    public static final Block f_50061_ = register("dispenser", new DispenserBlock(BlockBehaviour.Properties.m_60939_(Material.STONE)));
    public static final Block WHEAT = register("wheat", BlockBehaviour.Properties.m_60939_(Material.PLANT).m_60910_(), false);
    public static final Block WATER = registerLiquid("water", net.minecraft.world.level.material.Fluids.f_76193_);
    public static final Block LAVA = registerLiquid("lava", net.minecraft.world.level.material.Fluids.f_76195_);

    private static Block register(String id, Block block) {
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).add(new ResourceLocation(id), block);
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).add(new ResourceLocation(id), new BlockItem(block, new Item.Properties()));
        return block;
    }

    private static Block registerLiquid(String id, net.minecraft.world.level.material.Fluid fluid) {
        // Lava also gets the water material here, while the game's lava block uses the lava
        // material.
        Block block = new LiquidBlock(fluid, BlockBehaviour.Properties.m_60939_(Material.WATER).m_60910_());
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).add(new ResourceLocation(id), block);
        return block;
    }
}
