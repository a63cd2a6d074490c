/*
 * Registers a stackable fluid item in the "crlib" namespace for each EggData in CRLib.EGGS, then
 * hooks the item DeferredRegister to the mod bus. Items are created lazily by suppliers, and each
 * item resolves its fluid through a second supplier that reads the fluid registry only when
 * called. All entries must be added before ITEMS.register(bus).
 */
package net.zenlavio.crlib.item;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zenlavio.crlib.CRLib;
import net.zenlavio.crlib.util.EggData;
import net.zenlavio.crlib.util.UniversalFluidItem;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "crlib");

    /**
     * Parses the id once, while the registry lookup waits until the supplier runs. An unparsable
     * id, or one that names no registered fluid, yields Fluids.EMPTY.
     */
    private static Supplier<Fluid> fluidSupplier(String fluidId) {
        Identifier id = Identifier.tryParse(fluidId);

        return () -> {
            if (id == null) {
                return Fluids.EMPTY;
            }

            return BuiltInRegistries.FLUID
                    .get(id)
                    .map(Holder.Reference::value)
                    .orElse(Fluids.EMPTY);
        };
    }

    public static void register(IEventBus bus) {
        for (EggData data : CRLib.EGGS) {

            // The id "egg_water" becomes crlib:egg_water, and setId puts that same key on the item
            // properties.
            Identifier id = Identifier.fromNamespaceAndPath(
                    "crlib",
                    data.getId()
            );

            ResourceKey<Item> key = ResourceKey.create(
                    Registries.ITEM,
                    id
            );

            ITEMS.register(data.getId(), () -> new UniversalFluidItem(
                    new Item.Properties()
                            .stacksTo(64)
                            .setId(key),
                    fluidSupplier(data.getFluidId()),
                    1000
            ));
        }

        ITEMS.register(bus);
    }
}
