// Stand-in for the game's rotation: an axis and an angle in degrees.
package com.mojang.math;

public record Quaternion(Vector3f axis, float degrees) {
}
