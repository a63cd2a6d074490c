// Stand-in for Forge's side executor (1.18.2): runs code only on the named side; the one game is a client.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class DistExecutor {
    private DistExecutor() {}

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> code) {
        if (FMLEnvironment.dist == dist) code.get().run();
    }
}
