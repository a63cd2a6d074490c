// Stand-in for the game's statistics: item uses are counted per player.
package net.minecraft.stats;

public final class Stats {
    private Stats() {}

    /** ITEM_USED */
    public static final StatType<net.minecraft.world.item.Item> f_12982_ = new StatType<>("used");
}
