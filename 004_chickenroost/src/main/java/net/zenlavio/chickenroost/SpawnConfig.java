/*
 * Defines a flat spec with no pushed group, so every key sits at the top of its file. It holds one
 * master switch, then a switch, a weight and a group size range for acacia and for netherrack.
 * SPEC is built once in the static block, after all nine values exist.
 */
package net.zenlavio.chickenroost;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Natural spawning of the acacia and netherrack chickens, read from config/spawn_config.toml each
 * time a biome loads.
 */
public class SpawnConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue Spawn_All;
    public static final ForgeConfigSpec.BooleanValue Spawn_Acacia;
    public static final ForgeConfigSpec.BooleanValue Spawn_Netherrack;
    public static final ForgeConfigSpec.IntValue Acacia_Spawnweight;
    public static final ForgeConfigSpec.IntValue Acacia_MinGroupsize;
    public static final ForgeConfigSpec.IntValue Acacia_MaxGroupsize;
    public static final ForgeConfigSpec.IntValue Netherrack_Spawnweight;
    public static final ForgeConfigSpec.IntValue Netherrack_MinGroupsize;
    public static final ForgeConfigSpec.IntValue Netherrack_MaxGroupsize;

    static {
        // This key contains spaces, unlike the others, so the TOML file writes it quoted.
        Spawn_All = BUILDER.comment("Turns every chicken spawn on or off").define("Enable all Spawns", true);
        Spawn_Acacia = BUILDER.define("Spawn_Acacia", true);
        Acacia_Spawnweight = BUILDER.defineInRange("Acacia_Spawnweight", 20, 0, 1000);
        Acacia_MinGroupsize = BUILDER.defineInRange("Acacia_MinGroupsize", 1, 1, 64);
        Acacia_MaxGroupsize = BUILDER.defineInRange("Acacia_MaxGroupsize", 2, 1, 64);
        Spawn_Netherrack = BUILDER.define("Spawn_Netherrack", true);
        // Netherrack's default weight of 40 is twice acacia's 20; both default to groups of one to
        // two.
        Netherrack_Spawnweight = BUILDER.defineInRange("Netherrack_Spawnweight", 40, 0, 1000);
        Netherrack_MinGroupsize = BUILDER.defineInRange("Netherrack_MinGroupsize", 1, 1, 64);
        Netherrack_MaxGroupsize = BUILDER.defineInRange("Netherrack_MaxGroupsize", 2, 1, 64);
        SPEC = BUILDER.build();
    }
}
