// Stand-in for the game's 4x4 matrix: drawing is recorded, so nothing is transformed.
package com.mojang.math;

public class Matrix4f {
}
