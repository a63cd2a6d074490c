// Stand-in for the game's egg item: only the item the mod's eggs extend.
package net.minecraft.world.item;

public class EggItem extends Item {
    /**
     * Using it throws nothing here; the game's egg throws a thrown egg.
     */
    public EggItem(Item.Properties properties) { super(properties); }
}
