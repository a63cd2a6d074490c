// Stand-in for Forge's paths: the game folder is the run's working folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.util.function.Supplier;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() { return Path.of(relative).toAbsolutePath(); }
}
