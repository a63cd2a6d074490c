// Stand-in for the game's rotation: a real unit quaternion.
package com.mojang.math;

public class Quaternion {
    final float i, j, k, r;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        float half = (degrees ? (float) Math.toRadians(angle) : angle) / 2;
        float sin = (float) Math.sin(half);
        i = axis.x * sin;
        j = axis.y * sin;
        k = axis.z * sin;
        r = (float) Math.cos(half);
    }

    /** The turns about the X, Y and Z axes by the given angles, combined; a point is turned about Z first. */
    public Quaternion(float x, float y, float z, boolean degrees) {
        Quaternion q = new Quaternion(Vector3f.f_122223_, x, degrees).times(new Quaternion(Vector3f.f_122225_, y, degrees))
                .times(new Quaternion(Vector3f.f_122227_, z, degrees));
        i = q.i;
        j = q.j;
        k = q.k;
        r = q.r;
    }

    private Quaternion(float i, float j, float k, float r) {
        this.i = i;
        this.j = j;
        this.k = k;
        this.r = r;
    }

    /** The Hamilton product: this turn after the other one. */
    private Quaternion times(Quaternion o) {
        return new Quaternion(r * o.i + i * o.r + j * o.k - k * o.j, r * o.j - i * o.k + j * o.r + k * o.i,
                r * o.k + i * o.j - j * o.i + k * o.r, r * o.r - i * o.i - j * o.j - k * o.k);
    }
}
