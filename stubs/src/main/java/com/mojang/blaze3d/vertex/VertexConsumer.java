// Stand-in for the game's vertex sink (1.18.2 SRG names): each finished vertex is counted.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

public interface VertexConsumer {
    /** endVertex */
    void m_5752_();

    default VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) { return this; }
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    /** color, in parts of one */
    default VertexConsumer m_85950_(float r, float g, float b, float a) { return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)); }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_86008_(int overlay) { return this; }
    default VertexConsumer m_85969_(int light) { return this; }
    default VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) { return this; }
}
