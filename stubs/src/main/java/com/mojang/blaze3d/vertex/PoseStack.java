// Stand-in for the game's matrix stack (1.18.2 SRG names): real transforms, so recorded drawing lands where the renderer put it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }

    /** pushPose: a copy of the current pose goes on top. */
    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().pose))); }
    /** popPose */
    public void m_85849_() { if (poses.size() > 1) poses.removeLast(); }
    /** last */
    public Pose m_85850_() { return poses.getLast(); }
    /** translate */
    public void m_85837_(double x, double y, double z) { m_85850_().pose.multiply(Matrix4f.of((float) x, (float) y, (float) z, 1, 1, 1)); }
    /** scale */
    public void m_85841_(float x, float y, float z) { m_85850_().pose.multiply(Matrix4f.of(0, 0, 0, x, y, z)); }
    /** mulPose */
    public void m_85845_(Quaternion rotation) { m_85850_().pose.multiply(new Matrix4f(rotation)); }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal = new Matrix3f();

        Pose(Matrix4f pose) { this.pose = pose; }

        public Matrix4f m_85861_() { return pose; }
        public Matrix3f m_85864_() { return normal; }
    }
}
