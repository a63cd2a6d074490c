// Stand-in for the game's block shape: the boxes it is made of.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    public boolean m_83281_() { return boxes.isEmpty(); }

    /** clip: where the segment first meets the shape placed at pos, with the face it enters, or null. */
    public net.minecraft.world.phys.BlockHitResult m_83220_(net.minecraft.world.phys.Vec3 from, net.minecraft.world.phys.Vec3 to, net.minecraft.core.BlockPos pos) {
        net.minecraft.world.phys.Vec3 best = null;
        net.minecraft.core.Direction face = null;
        for (AABB box : boxes) {
            AABB placed = box.m_82363_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            // A start inside a box hits at from itself; the game nudges the start 0.001 along the
            // segment and reports the face opposite the travel direction.
            net.minecraft.world.phys.Vec3 hit = placed.m_82390_(from) ? from : placed.m_82371_(from, to).orElse(null);
            if (hit == null || best != null && from.m_82557_(hit) >= from.m_82557_(best)) continue;
            best = hit;
            double[] at = {hit.f_82479_, hit.f_82480_, hit.f_82481_}, min = {placed.f_82288_, placed.f_82289_, placed.f_82290_}, max = {placed.f_82291_, placed.f_82292_, placed.f_82293_};
            face = net.minecraft.core.Direction.UP;
            for (net.minecraft.core.Direction side : net.minecraft.core.Direction.values()) {
                int axis = side.m_122429_() != 0 ? 0 : side.m_122430_() != 0 ? 1 : 2, sign = side.m_122429_() + side.m_122430_() + side.m_122431_();
                if (Math.abs(at[axis] - (sign < 0 ? min[axis] : max[axis])) < 1.0E-7) face = side;
            }
        }
        return best == null ? null : new net.minecraft.world.phys.BlockHitResult(best, face, pos, false);
    }
}
