// Stand-in for the game's creative tab: a label and an icon.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;

    public CreativeModeTab(String label) { this.label = label; }

    /** makeIcon */
    public abstract ItemStack m_6976_();

}
