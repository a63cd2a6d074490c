package net.zenlavio.chickenroost.util;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The client's display choices, kept in the client config file: for each machine screen, whether
 * it shows its vanilla-style background instead of its own.
 */
public final class RoostClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    /** The machines whose screens can switch their background. */
    public enum Machine {
        /**
         * Each constant's lower-cased name is its config key, so SOUL_EXTRACTOR is saved as
         * soul_extractor. Renaming a constant leaves its saved choice behind.
         */
        ROOST, BREEDER, TRAINER, SOUL_EXTRACTOR;

        /**
         * Only the static block of RoostClientConfig sets this. Until that class has loaded,
         * vanilla() and toggle() find it null.
         */
        private ForgeConfigSpec.BooleanValue vanilla;

        public boolean vanilla() { return vanilla.get(); }

        /** Switches to the other background and writes the choice to the file. */
        public void toggle() {
            vanilla.set(!vanilla.get());
            vanilla.save();
        }
    }

    static {
        BUILDER.comment("Machine screens: true shows the vanilla-style background").push("vanilla_background");
        // Locale.ROOT keeps the keys the same under every system locale.
        for (Machine machine : Machine.values()) machine.vanilla = BUILDER.define(machine.name().toLowerCase(Locale.ROOT), false);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    private RoostClientConfig() {}
}
