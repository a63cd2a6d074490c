// Stand-in for REI's renderer: what draws a category's icon.
package me.shedaniel.rei.api.client.gui;

public interface Renderer {
}
