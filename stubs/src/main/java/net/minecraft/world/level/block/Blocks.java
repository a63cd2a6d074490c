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

    public static final Block f_50016_ = register("air", Material.AIR, false);
    public static final Block f_50003_ = register("acacia_log", Material.WOOD, true);
    public static final Block f_50134_ = register("netherrack", Material.STONE, true);
    public static final Block f_50200_ = register("nether_wart", Material.PLANT, true);

    private static Block register(String id, Material material, boolean withItem) {
        Block block = new Block(BlockBehaviour.Properties.m_60939_(material));
        ResourceLocation name = new ResourceLocation(id);
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).add(name, block);
        if (withItem) ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).add(name, new BlockItem(block, new Item.Properties()));
        return block;
    }

    public static final Block f_50058_ = register("glass", Material.GLASS, true);
    public static final Block f_50075_ = register("iron_block", Material.METAL, true);
    public static final Block WATER = registerLiquid("water", net.minecraft.world.level.material.Fluids.f_76193_);
    public static final Block LAVA = registerLiquid("lava", net.minecraft.world.level.material.Fluids.f_76195_);

    private static Block registerLiquid(String id, net.minecraft.world.level.material.Fluid fluid) {
        Block block = new LiquidBlock(fluid, BlockBehaviour.Properties.m_60939_(Material.WATER).m_60910_());
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).add(new ResourceLocation(id), block);
        return block;
    }
}
