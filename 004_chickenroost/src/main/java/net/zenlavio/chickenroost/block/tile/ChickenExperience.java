/*
 * Holds static rules for chicken items: the experience a seed gives by tier tag, whether a chicken
 * can still train, and how experience turns into capped levels. Tier is zero-based inside the
 * class and passed one-based to Config.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.item.base.AnimatedChicken;
import net.zenlavio.chickenroost.util.ChickenItemData;

/**
 * Tiered progression rules for chicken items: seed experience, levels and level caps.
 */
public final class ChickenExperience {
    /**
     * Tag list for tiers 1 to 9, where index i holds tier i + 1.
     */
    private static final List<TagKey<Item>> SEEDS = IntStream.rangeClosed(1, 9)
            .mapToObj(tier -> ItemTags.create(new ResourceLocation("forge", "seeds/tier" + tier))).toList();
    private static final TagKey<Item> VANILLA_SEEDS =
            ItemTags.create(new ResourceLocation("forge", "seeds"));

    private ChickenExperience() {}

    public static boolean isChicken(ItemStack chicken) { return tier(chicken) >= 0; }
    /**
     * True only for a chicken item below its tier's level cap.
     */
    static boolean canTrain(ItemStack chicken) { int tier = tier(chicken); return tier >= 0 && level(chicken) < maxLevel(tier + 1); }
    static int level(ItemStack chicken) { return Math.max(0, ChickenItemData.level(chicken)); }

    static int foodXp(ItemStack food) {
        // Checks the highest tier first, so an item tagged for several tiers gives the highest
        // tier's experience; plain seeds are the fallback, anything else gives 0.
        for (int tier = SEEDS.size() - 1; tier >= 0; tier--) if (food.m_204117_(SEEDS.get(tier))) return Config.seedXp(tier + 1);
        return food.m_204117_(VANILLA_SEEDS) ? Config.VANILLA_SEED_XP.get() : 0;
    }

    static void addFoodXp(ItemStack chicken, long foodXp) {
        int tier = tier(chicken);
        if (tier < 0 || foodXp <= 0) return;
        int level = level(chicken), cap = maxLevel(tier + 1);
        if (level >= cap) return;
        CompoundTag tag = chicken.m_41784_();
        // The sum is capped so a huge foodXp cannot overflow past Long.MAX_VALUE.
        long currentXp = Math.max(0, ChickenItemData.xp(chicken)), totalXp = currentXp + Math.min(foodXp, Long.MAX_VALUE - currentXp);
        int xpPerLevel = xpPerLevel(tier + 1);
        // Levels gained stop at the cap: with 100 per level, level 2, cap 5, 30 stored and 250
        // fed, the total 280 gives 2 levels, ending at level 4 with 80 left; at level 4 the same
        // feed gives 1 level and 180 stays stored.
        long gainedLevels = Math.min(totalXp / xpPerLevel, cap - (long) level);
        tag.m_128405_("roost_lvl", (int) (level + gainedLevels));
        tag.m_128405_("roost_xp", (int) Math.min(Integer.MAX_VALUE, totalXp - gainedLevels * xpPerLevel));
    }

    public static int maxLevel(int tier) { return Config.maxLevel(tier); }
    public static int xpPerLevel(int tier) { return Config.xpPerLevel(tier); }
    /**
     * Non-chicken items give -1, which every caller treats as not a chicken.
     */
    private static int tier(ItemStack stack) { return stack.m_41720_() instanceof AnimatedChicken chicken ? chicken.definition().tier() - 1 : -1; }
}
