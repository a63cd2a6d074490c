// Stand-in for Forge's loading context: configs are registered against the mod being constructed.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, ModLoader.current().id() + "-" + type.name().toLowerCase() + ".toml");
    }

    /**
     * Unlike Forge, SERVER configs also load from config/ here, not from a world's serverconfig
     * folder.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModLoader.CONFIGS.add(new ModConfig(type, spec, fileName));
    }
}
