// Stand-in for the game's 4x4 matrix: a real transform, so recorded drawing lands where the renderer put it.
package com.mojang.math;

public class Matrix4f {
    /** Row-major: m[row * 4 + column]. */
    final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4f() {}

    public Matrix4f(Matrix4f other) { System.arraycopy(other.m, 0, m, 0, 16); }

    /** A rotation by the quaternion. */
    public Matrix4f(Quaternion q) {
        float i = q.i, j = q.j, k = q.k, r = q.r;
        m[0] = 1 - 2 * (j * j + k * k); m[1] = 2 * (i * j - k * r);     m[2] = 2 * (i * k + j * r);
        m[4] = 2 * (i * j + k * r);     m[5] = 1 - 2 * (i * i + k * k); m[6] = 2 * (j * k - i * r);
        m[8] = 2 * (i * k - j * r);     m[9] = 2 * (j * k + i * r);     m[10] = 1 - 2 * (i * i + j * j);
    }

    /** A move by (x, y, z) and a scale by (sx, sy, sz). */
    public static Matrix4f of(float x, float y, float z, float sx, float sy, float sz) {
        Matrix4f out = new Matrix4f();
        out.m[0] = sx; out.m[5] = sy; out.m[10] = sz;
        out.m[3] = x; out.m[7] = y; out.m[11] = z;
        return out;
    }

    /** This matrix followed by the other, applied to points in the other's space first. */
    public void multiply(Matrix4f other) {
        float[] out = new float[16];
        for (int row = 0; row < 4; row++)
            for (int column = 0; column < 4; column++)
                for (int n = 0; n < 4; n++) out[row * 4 + column] += m[row * 4 + n] * other.m[n * 4 + column];
        System.arraycopy(out, 0, m, 0, 16);
    }

    /** The point moved by this matrix. */
    public float[] transform(float x, float y, float z) {
        return new float[] {m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]};
    }

    /** The turn about the vertical axis in whole degrees, -179 to 180. */
    public int yaw() {
        int degrees = Math.round((float) Math.toDegrees(Math.atan2(m[2], m[0])));
        return degrees == -180 ? 180 : degrees;
    }
}
