// Stand-in for NeoForge's paths: the game folder is the run's working folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    public Path get() { return net.minecraftforge.fml.loading.FMLPaths.GAMEDIR.get(); }
}
