// Stand-in for Forge's mod list.
package net.minecraftforge.fml;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modid) { return ModLoader.isLoaded(modid); }
}
