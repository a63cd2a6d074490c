// Stand-in for the game's formatted text: what a text line gives as a plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
