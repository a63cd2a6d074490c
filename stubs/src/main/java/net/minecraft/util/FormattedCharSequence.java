// Stand-in for the game's formatted character sequence: one line of text as the font split it.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
