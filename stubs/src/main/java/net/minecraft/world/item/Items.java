// Stand-in for the game's item list (1.18.2 SRG names): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Items {
    private Items() {}

    public static final Item AIR = register("air");
    public static final Item f_41852_ = AIR;
    public static final Item f_42715_ = register("nautilus_shell");
    public static final Item f_42691_ = register("nether_brick");
    public static final Item f_42686_ = register("nether_star");

    public static final Item BUCKET = register("bucket", new BucketItem(net.minecraft.world.level.material.Fluids.EMPTY, new Item.Properties().m_41487_(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(net.minecraft.world.level.material.Fluids.f_76193_, new Item.Properties().m_41487_(1)));
    public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(net.minecraft.world.level.material.Fluids.f_76195_, new Item.Properties().m_41487_(1)));

    private static Item register(String id, Item item) {
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).add(new ResourceLocation(id), item);
    }

    private static Item register(String id) {
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).add(new ResourceLocation(id), new Item(new Item.Properties()));
    }

    public static final Item f_42499_ = register("bone_meal");
    public static final Item f_42517_ = register("book");
    /**
     * A plain item here, so using it does nothing; in the game the milk bucket has its own item
     * class that is drunk and leaves a bucket.
     */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item WHEAT = register("wheat");

    /** EGG */
    public static final Item f_42521_ = register("egg");
    /**
     * The eye and the pearl are plain items of 64 here; in the game each has its own item class,
     * and the pearl stacks to 16.
     */
    public static final Item f_42545_ = register("ender_eye");
    public static final Item f_42584_ = register("ender_pearl");
    public static final Item f_42525_ = register("glowstone_dust");
    public static final Item f_42587_ = register("gold_nugget");
    public static final Item f_42102_ = register("end_stone");
    /** The granite block's item. */
    public static final Item f_41958_ = net.minecraft.world.level.block.Blocks.f_50122_.m_5456_();
}
