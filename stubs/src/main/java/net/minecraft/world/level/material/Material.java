// Stand-in for the game's block material (1.18.2 SRG names): compared by identity.
package net.minecraft.world.level.material;

public final class Material {
    /** Air: what an empty position holds. */
    public static final Material AIR = new Material();
    public static final Material f_76315_ = new Material();
    public static final Material STONE = new Material();
    public static final Material WOOD = new Material();
    public static final Material METAL = new Material();
    public static final Material PLANT = new Material();

    public static final Material GLASS = new Material();
    public static final Material WATER = new Material();

    /** isReplaceable: air and fluids give way to a placed block. */
    public boolean m_76336_() { return this == AIR || this == WATER; }
}
