/*
 * Static lookups of common Config entries for the machine energy multiplier, the per-upgrade caps
 * and the tier switch.
 */
package net.zenlavio.chickenroost.util;

import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.block.tile.MachineControls;

/**
 * Machine settings from the common config; every block path gets the same values.
 */
public final class MachineConfig {
    private MachineConfig() {}

    public static double energyMultiplier(String blockPath) {
        return Config.MACHINE_ENERGY_MULTIPLIER.get();
    }

    /**
     * The switch covers every Upgrade constant and has no default, so adding a constant stops
     * compilation here until it is given its own config entry.
     */
    public static int cap(String blockPath, MachineControls.Upgrade upgrade) {
        return switch (upgrade) {
            case SPEED -> Config.SPEED_UPGRADES.get();
            case ENERGY -> Config.ENERGY_UPGRADES.get();
            case MUFFLING -> Config.MUFFLING_UPGRADES.get();
        };
    }

    public static boolean enabled() {
        return Config.MACHINE_TIERS.get();
    }
}
