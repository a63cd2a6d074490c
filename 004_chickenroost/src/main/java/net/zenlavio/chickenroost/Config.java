/*
 * Declares the mod's common config in one static block that runs when the class first loads. Three
 * groups, chickens, roost and machines, are pushed and popped in turn on one builder, and SPEC is
 * built only after every value is defined. The per-tier chicken values sit in three private lists
 * filled in tier order, so a list index is the tier minus one. The static accessors below turn a
 * tier into that index. Values read through get() come from the loaded file, within the ranges
 * given.
 */
package net.zenlavio.chickenroost;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common settings of chicken_roost, read from config/chicken_roost-common.toml: chicken
 * experience per tier, the roost speed, and the machine settings that MachineConfig and
 * SeedConfig read.
 */
public class Config {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    /**
     * Index 0 is tier 1; the loop below adds exactly nine entries to each list.
     */
    private static final List<ForgeConfigSpec.IntValue> SEED_XP = new ArrayList<>();
    private static final List<ForgeConfigSpec.IntValue> MAX_LEVEL = new ArrayList<>();
    private static final List<ForgeConfigSpec.IntValue> XP_PER_LEVEL = new ArrayList<>();
    public static final ForgeConfigSpec.IntValue VANILLA_SEED_XP;
    public static final ForgeConfigSpec.IntValue ROOSTSPEED;
    public static final ForgeConfigSpec.DoubleValue ROOSTXPRATIO;
    public static final ForgeConfigSpec.BooleanValue ROOST_NEEDS_SEEDS;
    public static final ForgeConfigSpec.BooleanValue MACHINE_TIERS;
    public static final ForgeConfigSpec.DoubleValue MACHINE_ENERGY_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue SPEED_UPGRADES;
    public static final ForgeConfigSpec.IntValue ENERGY_UPGRADES;
    public static final ForgeConfigSpec.IntValue MUFFLING_UPGRADES;

    static {
        BUILDER.push("chickens");
        for (int tier = 1; tier <= 9; tier++) {
            // Defaults scale with the tier. For tier 3, key seed_xp_tier_3 defaults to 30 and
            // xp_per_level_tier_3 defaults to 300, while the max level stays 10 for every tier.
            SEED_XP.add(BUILDER.comment("Experience a tier " + tier + " seed gives").defineInRange("seed_xp_tier_" + tier, 10 * tier, 0, 1_000_000));
            MAX_LEVEL.add(BUILDER.comment("Highest level of a tier " + tier + " chicken").defineInRange("max_level_tier_" + tier, 10, 0, 1000));
            XP_PER_LEVEL.add(BUILDER.comment("Experience a tier " + tier + " chicken needs per level").defineInRange("xp_per_level_tier_" + tier, 100 * tier, 1, 1_000_000));
        }
        VANILLA_SEED_XP = BUILDER.comment("Experience a plain seed gives").defineInRange("vanilla_seed_xp", 5, 0, 1_000_000);
        BUILDER.pop();
        BUILDER.push("roost");
        ROOSTSPEED = BUILDER.comment("Seconds a roost takes for one output").defineInRange("roost_speed", 10, 1, 3600);
        ROOSTXPRATIO = BUILDER.comment("Share of a seed's experience a roosting chicken gains").defineInRange("roost_xp_ratio", 1.0, 0.0, 100.0);
        ROOST_NEEDS_SEEDS = BUILDER.comment("Whether roosts use up seeds").define("roost_needs_seeds", true);
        BUILDER.pop();
        BUILDER.push("machines");
        MACHINE_TIERS = BUILDER.comment("Whether tier chips can power machines").define("machine_tiers", true);
        MACHINE_ENERGY_MULTIPLIER = BUILDER.comment("Energy cost multiplier of powered machines; 0 makes them free").defineInRange("energy_multiplier", 1.0, 0.0, 1000.0);
        // The three upgrade limits carry no comment in the file; each is capped at 64.
        SPEED_UPGRADES = BUILDER.defineInRange("max_speed_upgrades", 8, 0, 64);
        ENERGY_UPGRADES = BUILDER.defineInRange("max_energy_upgrades", 8, 0, 64);
        MUFFLING_UPGRADES = BUILDER.defineInRange("max_muffling_upgrades", 1, 0, 64);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    /** Tiers run from 1 to 9. */
    public static int seedXp(int tier) {
        // Tier 1 reads index 0 and tier 9 reads index 8; a tier of 0 or 10 makes ArrayList.get
        // throw IndexOutOfBoundsException.
        return SEED_XP.get(tier - 1).get();
    }

    public static int maxLevel(int tier) {
        return MAX_LEVEL.get(tier - 1).get();
    }

    public static int xpPerLevel(int tier) {
        return XP_PER_LEVEL.get(tier - 1).get();
    }
}
