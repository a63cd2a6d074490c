// Stand-in for the game's matrix stack (1.18.2 SRG names): drawing is recorded, so the matrices only keep the nesting.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose()); }

    /** pushPose */
    public void m_85836_() { poses.addLast(new Pose()); }
    /** popPose */
    public void m_85849_() { if (poses.size() > 1) poses.removeLast(); }
    /** last */
    public Pose m_85850_() { return poses.getLast(); }
    /** translate */
    public void m_85837_(double x, double y, double z) {}
    /** scale */
    public void m_85841_(float x, float y, float z) {}
    /** mulPose */
    public void m_85845_(Quaternion rotation) {}

    public static final class Pose {
        private final Matrix4f pose = new Matrix4f();
        private final Matrix3f normal = new Matrix3f();

        public Matrix4f m_85861_() { return pose; }
        public Matrix3f m_85864_() { return normal; }
    }
}
