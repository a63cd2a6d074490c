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
}
