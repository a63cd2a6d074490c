// Stand-in for Forge's per-mod loading context: the mod bus of the mod being constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;

public final class FMLJavaModLoadingContext {
    private final ModLoader.LoadedMod mod;

    private FMLJavaModLoadingContext(ModLoader.LoadedMod mod) { this.mod = mod; }

    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(ModLoader.current()); }

    public IEventBus getModEventBus() { return mod.bus(); }
}
