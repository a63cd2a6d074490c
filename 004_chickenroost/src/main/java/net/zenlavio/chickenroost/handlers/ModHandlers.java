/*
 * Holds the mod's menu types as registry objects that resolve only after registration has run.
 * Each type is built from a client-side handler constructor that takes the window id, the player
 * inventory and the buffer the server sends. ClientSetup later pairs these types with screens.
 */
package net.zenlavio.chickenroost.handlers;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.screen.NewSoulBreederMenu;

/**
 * Deferred registration of every menu type under the chicken_roost namespace; the client builds
 * each menu from the block position the server writes.
 */
public class ModHandlers {

    /**
     * Entries are created only when this register is attached to the mod event bus, and calling
     * get() on any of them before that fails.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "chicken_roost");

    /**
     * IForgeMenuType.create wraps the three-argument constructor. On the client it reads the block
     * position from the buffer and looks up the block entity, as Roost_Handler shows.
     */
    public static final RegistryObject<MenuType<Breeder_Handler>> BREEDER_MENU = MENUS.register("breeder", () -> IForgeMenuType.create(Breeder_Handler::new));
    public static final RegistryObject<MenuType<Roost_Handler>> ROOST_MENU = MENUS.register("roost", () -> IForgeMenuType.create(Roost_Handler::new));
    public static final RegistryObject<MenuType<Trainer_Handler>> TRAINER_MENU = MENUS.register("trainer", () -> IForgeMenuType.create(Trainer_Handler::new));
    public static final RegistryObject<MenuType<SoulExtractor_Handler>> SOUL_EXTRACTOR_MENU = MENUS.register("soul_extractor", () -> IForgeMenuType.create(SoulExtractor_Handler::new));
    public static final RegistryObject<MenuType<NewSoulBreederMenu>> SOUL_BREEDER_MENU = MENUS.register("soul_breeder", () -> IForgeMenuType.create(NewSoulBreederMenu::new));
    public static final RegistryObject<MenuType<TankRoostMenu>> TANK_ROOST = MENUS.register("tank_roost", () -> IForgeMenuType.create(TankRoostMenu::new));
    public static final RegistryObject<MenuType<FactoryMenu>> FACTORY = MENUS.register("factory", () -> IForgeMenuType.create(FactoryMenu::new));
    public static final RegistryObject<MenuType<UtilityMachineMenu>> UTILITY_MACHINE = MENUS.register("utility_machine", () -> IForgeMenuType.create(UtilityMachineMenu::new));
    public static final RegistryObject<MenuType<MachineWorkshopMenu>> WORKSHOP = MENUS.register("workshop", () -> IForgeMenuType.create(MachineWorkshopMenu::new));
    public static final RegistryObject<MenuType<ResourceStorageMenu>> RESOURCE_STORAGE = MENUS.register("resource_storage", () -> IForgeMenuType.create(ResourceStorageMenu::new));
    /**
     * FEEDER and COLLECTOR share the AutomationMenu class but are distinct types with their own
     * ids, so each can be opened and bound separately.
     */
    public static final RegistryObject<MenuType<AutomationMenu>> FEEDER = MENUS.register("feeder", () -> IForgeMenuType.create(AutomationMenu::new));
    public static final RegistryObject<MenuType<AutomationMenu>> COLLECTOR = MENUS.register("collector", () -> IForgeMenuType.create(AutomationMenu::new));
}
