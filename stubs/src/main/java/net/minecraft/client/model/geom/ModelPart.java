// Stand-in for the game's model part (1.18.2 SRG names): boxes and child parts about a pivot; drawing sends each box's faces to the vertex sink.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

public final class ModelPart {
    /** A box from one corner to the other, in pixels. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}

    /** The pivot (x, y, z) and the turn about it (xRot, yRot, zRot). */
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** render: the boxes, then the children, moved to the pivot and turned z, y, x as the game turns them. */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        // There is no visible flag and no early return for an empty part, unlike the game's, which
        // skips hidden parts.
        pose.m_85836_();
        pose.m_85837_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104205_ != 0) pose.m_85845_(new Quaternion(Vector3f.f_122227_, f_104205_, false));
        if (f_104204_ != 0) pose.m_85845_(new Quaternion(Vector3f.f_122225_, f_104204_, false));
        if (f_104203_ != 0) pose.m_85845_(new Quaternion(Vector3f.f_122223_, f_104203_, false));
        Matrix4f matrix = pose.m_85850_().m_85861_();
        int r = (int) (red * 255), g = (int) (green * 255), b = (int) (blue * 255), a = (int) (alpha * 255);
        for (Cube cube : cubes) {
            float[] xs = {cube.minX() / 16f, cube.maxX() / 16f}, ys = {cube.minY() / 16f, cube.maxY() / 16f}, zs = {cube.minZ() / 16f, cube.maxZ() / 16f};
            // Six faces of four corners: for each axis, its low and its high side.
            for (int axis = 0; axis < 3; axis++)
                for (int side = 0; side < 2; side++)
                    for (int corner = 0; corner < 4; corner++) {
                        int[] at = new int[3];
                        at[axis] = side;
                        at[(axis + 1) % 3] = corner >> 1;
                        at[(axis + 2) % 3] = (corner >> 1) ^ (corner & 1);
                        // Only position, colour, overlay and light are sent; the game's also sends
                        // texture coordinates and normals.
                        buffer.m_85982_(matrix, xs[at[0]], ys[at[1]], zs[at[2]]).m_6122_(r, g, b, a).m_86008_(overlay).m_85969_(light).m_5752_();
                    }
        }
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, red, green, blue, alpha);
        pose.m_85849_();
    }
}
