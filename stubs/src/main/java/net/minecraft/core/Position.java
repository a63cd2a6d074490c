// Stand-in for the game's position (1.18.2 SRG names).
package net.minecraft.core;

public interface Position {
    double m_7096_();
    double m_7098_();
    double m_7094_();
}
