// Stand-in for the game's menu data slot (1.18.2 SRG names): one value sent to the client side of a menu.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    private int previous;

    public abstract int m_6501_();
    public abstract void m_6422_(int value);

    /** checkAndClearUpdateFlag */
    public boolean m_39409_() {
        int now = m_6501_();
        boolean changed = now != previous;
        previous = now;
        return changed;
    }

    public static DataSlot forContainer(ContainerData data, int index) {
        return new DataSlot() {
            @Override public int m_6501_() { return data.m_6413_(index); }
            @Override public void m_6422_(int value) { data.m_8050_(index, value); }
        };
    }
}
