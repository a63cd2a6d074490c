package net.zenlavio.chickenroost.util;

import net.zenlavio.chickenroost.Config;

/**
 * Seed settings from the common config.
 */
public final class SeedConfig {
    private SeedConfig() {}

    public static boolean roostNeedsSeeds() {
        // The value is read on every call and nothing is cached here.
        return Config.ROOST_NEEDS_SEEDS.get();
    }
}
