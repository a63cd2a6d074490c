/*
 * Static per-fluid table of colour adjustments that EggItemTintSource reads when tinting eggs.
 * Registering the same fluid again replaces its entry, and clear removes them all.
 */
package net.zenlavio.crlib.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.material.Fluid;

public final class EggColorRegistry {

    /**
     * mode picks OVERRIDE, ADD or, for any other value, multiply. A null r, g or b keeps the base
     * channel in OVERRIDE and adds zero in ADD.
     */
    public record ColorData(
            String mode,
            Integer r,
            Integer g,
            Integer b,
            float rMul,
            float gMul,
            float bMul
    ) {}

    private static final Map<Fluid, ColorData> DATA = new HashMap<>();

    public static void register(Fluid fluid, ColorData data) {
        DATA.put(fluid, data);
    }

    public static ColorData get(Fluid fluid) {
        return DATA.get(fluid);
    }

    public static void clear() {
        DATA.clear();
    }

    private EggColorRegistry() {}
}
