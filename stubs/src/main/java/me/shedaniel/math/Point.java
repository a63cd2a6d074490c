// Stand-in for REI's point.
package me.shedaniel.math;

public record Point(int x, int y) {
}
