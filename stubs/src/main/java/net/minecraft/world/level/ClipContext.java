// Stand-in for the game's ray clip options.
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid { NONE, SOURCE_ONLY, ANY }
    public enum Block { COLLIDER, OUTLINE, VISUAL }
}
