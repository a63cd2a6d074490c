// Stand-in for the game's ray clip: a segment through the level; blocks are met by their shapes, fluids are passed through.
package net.minecraft.world.level;

public class ClipContext {
    final net.minecraft.world.phys.Vec3 from, to;

    /**
     * Block, fluid and entity are ignored here; the game clips by them.
     */
    public ClipContext(net.minecraft.world.phys.Vec3 from, net.minecraft.world.phys.Vec3 to, Block block, Fluid fluid, net.minecraft.world.entity.Entity entity) {
        this.from = from;
        this.to = to;
    }

    public enum Fluid { NONE, SOURCE_ONLY, ANY }
    public enum Block { COLLIDER, OUTLINE, VISUAL }
}
