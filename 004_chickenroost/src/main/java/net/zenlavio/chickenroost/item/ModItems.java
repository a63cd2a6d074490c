package net.zenlavio.chickenroost.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.item.base.AnimatedSoulBreederBlockItem;
import net.zenlavio.chickenroost.item.base.ChickenBook;
import net.zenlavio.chickenroost.util.ModTabs;

/**
 * Deferred registration of every item under the chicken_roost namespace.
 */
public class ModItems {

    /**
     * This must be registered on the mod event bus. Each name here, with the namespace, is the
     * item's saved id, so renaming one drops that item from existing worlds.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "chicken_roost");

    /**
     * The multi-tool: pipe modes, machine faces and dismantling are handled where it is used.
     */
    public static final RegistryObject<Item> CHICKEN_STICK = ITEMS.register("chicken_stick", () -> new Item(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST).m_41487_(1)));

    /**
     * Machine modules, installed by right-clicking a powered machine.
     */
    public static final RegistryObject<Item> MACHINE_SPEED_UPGRADE = ITEMS.register("machine_speed_upgrade", () -> new Item(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST)));
    public static final RegistryObject<Item> MACHINE_ENERGY_UPGRADE = ITEMS.register("machine_energy_upgrade", () -> new Item(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST)));
    public static final RegistryObject<Item> MACHINE_MUFFLING_UPGRADE = ITEMS.register("machine_muffling_upgrade", () -> new Item(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST)));

    /**
     * The soul breeder's block item, animated like the block.
     */
    public static final RegistryObject<Item> SOUL_BREEDER = ITEMS.register("soul_breeder", () -> new AnimatedSoulBreederBlockItem(ModBlocks.SOUL_BREEDER.get(), new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST)));

    /**
     * The chicken book, which opens the field guide.
     */
    public static final RegistryObject<Item> CHICKEN_BOOK = ITEMS.register("chicken_book", () -> new ChickenBook(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST)));
}
