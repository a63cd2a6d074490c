// Stand-in for the game's 3x3 normal matrix: the recorded drawing keeps no normals, so it holds nothing.
package com.mojang.math;

public class Matrix3f {
}
