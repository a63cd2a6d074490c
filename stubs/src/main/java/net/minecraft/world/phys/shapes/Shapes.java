// Stand-in for the game's shape helpers (1.18.2 SRG names).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {}

    public static VoxelShape m_83040_() { return new VoxelShape(List.of()); }
    public static VoxelShape m_83144_() { return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1))); }
    /**
     * Swapped corners are reordered here; the game's box throws IllegalArgumentException.
     */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2))); }

    /** or */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return new VoxelShape(boxes);
    }
}
