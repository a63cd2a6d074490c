// Stand-in for the game's 3x3 matrix: drawing is recorded, so nothing is transformed.
package com.mojang.math;

public class Matrix3f {
}
