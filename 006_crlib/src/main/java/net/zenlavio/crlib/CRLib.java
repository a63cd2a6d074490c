/*
 * The constructor wires everything to the mod bus. Items and capabilities are set up on every
 * side. On the client, the generated pack and models are written at once from the egg list, while
 * colours wait for client setup. The list is read a single time, when the class loads, and the
 * model step and the colour step share it.
 */
package net.zenlavio.crlib;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.zenlavio.crlib.client.EggColorRegistry;
import net.zenlavio.crlib.client.EggModelGenerator;
import net.zenlavio.crlib.client.GeneratedPackBootstrap;
import net.zenlavio.crlib.item.ModItems;
import net.zenlavio.crlib.util.EggData;
import net.zenlavio.crlib.util.GsonEggReader;
import net.zenlavio.crlib.util.SingleUseFluidHandler;

/**
 * Common entry point for the "crlib" mod: the fluid eggs from crlib/fluid_eggs.json, their items
 * and fluid capability, and on the client their generated pack and tint colours.
 */
@Mod("crlib")
public class CRLib {

    /**
     * Read during class initialisation, before the constructor runs, so generateModels and
     * registerEggColors both see this same list.
     */
    public static final List<EggData> EGGS = GsonEggReader.readItemsFromFile();

    /**
     * NeoForge passes in the mod's own event bus and the side it is loading on.
     */
    public CRLib(IEventBus modBus, Dist dist) {
        ModItems.register(modBus);
        modBus.addListener(CRLib::registerCapabilities);

        // Pack and model files are produced during construction, not at an event; only colouring
        // waits for client setup.
        if (dist == Dist.CLIENT) {
            GeneratedPackBootstrap.ensurePackExists();
            EggModelGenerator.generateModels(EGGS);
            modBus.addListener(CRLib::registerEggColors);
        }
    }

    /**
     * Each entry of ModItems.ITEMS gets the fluid item capability, and every query builds a new
     * SingleUseFluidHandler around the queried stack.
     */
    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        ModItems.ITEMS.getEntries().forEach(item -> event.registerItem(Capabilities.Fluid.ITEM,
                (stack, context) -> new SingleUseFluidHandler(stack), item.get()));
    }

    /**
     * Runs once every registry is filled, so eggs of fluids from other mods find their fluid.
     */
    private static void registerEggColors(FMLClientSetupEvent event) {
        for (EggData egg : EGGS) {
            // tryParse gives null for a malformed id, and such an egg is skipped with no colour.
            Identifier id = Identifier.tryParse(egg.getFluidId());
            if (id == null) continue;
            // A well-formed id that is not in the fluid registry yields an empty Optional, so that
            // egg also gets no colour entry.
            BuiltInRegistries.FLUID.get(id).map(Holder.Reference::value).ifPresent(fluid -> EggColorRegistry.register(fluid,
                    new EggColorRegistry.ColorData(egg.getColorMode(), egg.getR(), egg.getG(), egg.getB(),
                            egg.getRMul(), egg.getGMul(), egg.getBMul())));
        }
    }
}
