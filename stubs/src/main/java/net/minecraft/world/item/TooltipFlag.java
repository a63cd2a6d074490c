// Stand-in for the game's tooltip detail flag.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_();

    enum Default implements TooltipFlag {
        NORMAL, ADVANCED;

        @Override public boolean m_7050_() { return this == ADVANCED; }
    }
}
