// Stand-in for Mekanism's API entry: its gas registry, holding the empty gas (the mod's data names no gas).
package mekanism.api;

import mekanism.api.chemical.gas.Gas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public final class MekanismAPI {
    private static final ForgeRegistry<Gas> GASES = new ForgeRegistry<>("mekanism:gas");

    static {
        GASES.add(new ResourceLocation("mekanism", "empty"), Gas.EMPTY);
    }

    private MekanismAPI() {}

    public static IForgeRegistry<Gas> gasRegistry() { return GASES; }
}
