// Stand-in for the game's creative tab: made with a label, it gives its icon.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    /**
     * The label is dropped here; the game keeps it for the tab's name.
     */
    public CreativeModeTab(String label) {}

    /** makeIcon */
    public abstract ItemStack m_6976_();

}
