// Stand-in for the game's menu integer data (1.18.2 SRG names).
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);
    void m_8050_(int index, int value);
    int m_6499_();
}
