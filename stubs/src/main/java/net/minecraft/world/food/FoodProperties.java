// Stand-in for the game's food properties.
package net.minecraft.world.food;

/**
 * isMeat is always false here, unlike the game.
 */
public class FoodProperties {
    /** isMeat */
    public boolean m_38746_() { return false; }
}
