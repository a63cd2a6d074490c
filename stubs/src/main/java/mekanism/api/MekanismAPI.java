// Stand-in for Mekanism's API entry: its gas registry, holding the empty gas and the gases the mod's chamber recipes name.
package mekanism.api;

import mekanism.api.chemical.gas.Gas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public final class MekanismAPI {
    private static final ForgeRegistry<Gas> GASES = new ForgeRegistry<>("mekanism:gas");

    static {
        // Only three gases exist here; Mekanism registers many.
        GASES.add(new ResourceLocation("mekanism", "empty"), Gas.EMPTY);
        GASES.add(new ResourceLocation("mekanism", "hydrogen"), new Gas(0xFFFFFF));
        GASES.add(new ResourceLocation("mekanism", "oxygen"), new Gas(0x6CE2FF));
    }

    private MekanismAPI() {}

    public static IForgeRegistry<Gas> gasRegistry() { return GASES; }
}
