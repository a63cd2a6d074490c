/*
 * Registers the utility machines, the fluid and gas tanks, gas pipes, energy cables, batteries,
 * the rotor part and the hologram projector with ModBlocks.BLOCKS. Each block is paired with an
 * item of the same id in ModItems.ITEMS. The RegistryObject handles are kept in public maps and
 * lists, keyed by machine kind or pipe tier or kept in insertion order, so other code can look the
 * blocks up. Gas pipes and gas tanks are registered only when the mekanism mod is loaded;
 * otherwise GAS_PIPES and GAS_TANKS stay empty. register() must run before tanks() or machines(),
 * and those two need the registry entries to already exist.
 */
package net.zenlavio.chickenroost.block;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.item.base.EnergyBatteryItem;
import net.zenlavio.chickenroost.item.base.FluidTankItem;
import net.zenlavio.chickenroost.item.base.GasTankItem;
import net.zenlavio.chickenroost.item.base.PortableMachineItem;
import net.zenlavio.chickenroost.pipe.PipeBlock;
import net.zenlavio.chickenroost.pipe.PipeBlockItem;
import net.zenlavio.chickenroost.pipe.PipeTier;
import net.zenlavio.chickenroost.pipe.PipeUpgradeItem;
import net.zenlavio.chickenroost.util.ModTabs;

/**
 * Registration for the utility blocks and tanks.
 */
public final class UtilityBlocks {
    /**
     * Filled by registerMachine; the two loops in register() together cover all nine Kind values.
     * Iteration follows the Kind declaration order, not the order of registration.
     */
    public static final EnumMap<UtilityMachineBlock.Kind, RegistryObject<UtilityMachineBlock>> MACHINES = new EnumMap<>(UtilityMachineBlock.Kind.class);

    /**
     * Holds the fluid tanks in ascending capacity order, 16 to 256 buckets.
     */
    public static final List<RegistryObject<FluidTankBlock>> TANKS = new ArrayList<>();

    public static final List<RegistryObject<GasTankBlock>> GAS_TANKS = new ArrayList<>();

    public static final EnumMap<PipeTier, RegistryObject<PipeBlock>> GAS_PIPES = new EnumMap<>(PipeTier.class);

    public static final EnumMap<PipeTier, RegistryObject<PipeBlock>> ENERGY_CABLES = new EnumMap<>(PipeTier.class);

    public static final EnumMap<PipeTier, RegistryObject<EnergyBatteryBlock>> ENERGY_BATTERIES = new EnumMap<>(PipeTier.class);

    /**
     * Registered by the static initialiser, so it is queued when this class is first used rather
     * than inside register().
     */
    public static final RegistryObject<RotorPartBlock> ROTOR_PART = ModBlocks.BLOCKS.register("rotor_part", RotorPartBlock::new);

    /**
     * Not final, and null until register() assigns it.
     */
    public static RegistryObject<HologramProjectorBlock> HOLOGRAM_PROJECTOR;

    private UtilityBlocks() {
    }

    public static void register() {
        for (UtilityMachineBlock.Kind kind : new UtilityMachineBlock.Kind[]{UtilityMachineBlock.Kind.HYDRO, UtilityMachineBlock.Kind.BIO, UtilityMachineBlock.Kind.LAVA, UtilityMachineBlock.Kind.WIND, UtilityMachineBlock.Kind.WHEEL}) {
            registerMachine(kind);
        }

        // Five tank sizes, each id embedding its capacity; for example, 64 gives fluid_tank_64 and
        // a FluidTankBlock(64).
        for (int buckets : new int[]{16, 32, 64, 128, 256}) {
            String id = "fluid_tank_" + buckets;
            RegistryObject<FluidTankBlock> block = ModBlocks.BLOCKS.register(id, () -> {
                return new FluidTankBlock(buckets);
            });
            TANKS.add(block);
            // The supplier calls block.get() lazily, so the item is built only after the registry
            // has created its block.
            ModItems.ITEMS.register(id, () -> {
                return new FluidTankItem(block.get(), (new Item.Properties()).m_41491_(ModTabs.TAB_CHICKEN_ROOST));
            });
        }

        ModItems.ITEMS.register("machine_upgrade_chip_tier1", () -> {
            // Registered as an item only, with no block, under the tier-1 PipeTier.
            return new PipeUpgradeItem((new Item.Properties()).m_41491_(ModTabs.TAB_CHICKEN_ROOST), PipeTier.TIER1, null, null);
        });
        if (ModList.get().isLoaded("mekanism")) {
            for (PipeTier tier : PipeTier.values()) {
                // Tier numbers are 1-based: ordinal 0 becomes gas_pipe_tier1.
                String id = "gas_pipe_tier" + (tier.ordinal() + 1);
                RegistryObject<PipeBlock> block = ModBlocks.BLOCKS.register(id, () -> {
                    return new PipeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(1.5F).m_60955_(), tier, PipeBlock.Medium.GAS);
                });
                GAS_PIPES.put(tier, block);
                ModItems.ITEMS.register(id, () -> {
                    return new PipeBlockItem(block.get(), (new Item.Properties()).m_41491_(ModTabs.TAB_CHICKEN_ROOST));
                });
            }
        }

        // The large and solar machine kinds come after the gas pipes, so registry order differs
        // from the Kind declaration order.
        for (UtilityMachineBlock.Kind kind : new UtilityMachineBlock.Kind[]{UtilityMachineBlock.Kind.WIND_LARGE, UtilityMachineBlock.Kind.WHEEL_LARGE, UtilityMachineBlock.Kind.SOLAR, UtilityMachineBlock.Kind.SOLAR_LARGE}) {
            registerMachine(kind);
        }

        if (ModList.get().isLoaded("mekanism")) {
            // Uses the same five capacities as the fluid tanks, under gas_tank_ ids.
            for (int buckets : new int[]{16, 32, 64, 128, 256}) {
                String id = "gas_tank_" + buckets;
                RegistryObject<GasTankBlock> block = ModBlocks.BLOCKS.register(id, () -> {
                    return new GasTankBlock(buckets);
                });
                GAS_TANKS.add(block);
                ModItems.ITEMS.register(id, () -> {
                    return new GasTankItem(block.get(), (new Item.Properties()).m_41491_(ModTabs.TAB_CHICKEN_ROOST));
                });
            }
        }

        HOLOGRAM_PROJECTOR = ModBlocks.registerBlock("hologram_projector", HologramProjectorBlock::new, ModTabs.TAB_CHICKEN_ROOST);

        // Each tier registers one cable and one battery that share the number tier.ordinal() + 1;
        // the second tier, for example, gives energy_cable_tier2 and energy_battery_tier2.
        for (PipeTier tier : PipeTier.values()) {
            int number = tier.ordinal() + 1;
            String cableId = "energy_cable_tier" + number;
            RegistryObject<PipeBlock> cable = ModBlocks.BLOCKS.register(cableId, () -> {
                return new PipeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(1.5F).m_60955_(), tier, PipeBlock.Medium.ENERGY);
            });
            ENERGY_CABLES.put(tier, cable);
            ModItems.ITEMS.register(cableId, () -> {
                return new PipeBlockItem(cable.get(), (new Item.Properties()).m_41491_(ModTabs.TAB_CHICKEN_ROOST));
            });
            String batteryId = "energy_battery_tier" + number;
            RegistryObject<EnergyBatteryBlock> battery = ModBlocks.BLOCKS.register(batteryId, () -> {
                return new EnergyBatteryBlock(tier);
            });
            ENERGY_BATTERIES.put(tier, battery);
            ModItems.ITEMS.register(batteryId, () -> {
                return new EnergyBatteryItem(battery.get(), (new Item.Properties()).m_41491_(ModTabs.TAB_CHICKEN_ROOST));
            });
        }

    }

    /**
     * The block and its PortableMachineItem share kind.id(), for example hydrochamber for HYDRO,
     * and the block handle is recorded in MACHINES under its kind.
     */
    private static void registerMachine(UtilityMachineBlock.Kind kind) {
        RegistryObject<UtilityMachineBlock> block = ModBlocks.BLOCKS.register(kind.id(), () -> {
            return new UtilityMachineBlock(kind);
        });
        MACHINES.put(kind, block);
        ModItems.ITEMS.register(kind.id(), () -> {
            return new PortableMachineItem(block.get(), (new Item.Properties()).m_41491_(ModTabs.TAB_CHICKEN_ROOST));
        });
    }

    /**
     * Resolves each handle with get(), so it must only be called once the registry has populated
     * them. Gas tanks are not included.
     */
    public static Block[] tanks() {
        return TANKS.stream().map(RegistryObject::get).toArray(Block[]::new);
    }

    /**
     * Returns every machine block in Kind declaration order.
     */
    public static Block[] machines() {
        return MACHINES.values().stream().map(RegistryObject::get).toArray(Block[]::new);
    }
}
