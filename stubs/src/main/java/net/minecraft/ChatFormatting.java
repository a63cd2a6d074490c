// Stand-in for the game's text formats: colours the mod names; text is printed plain.
package net.minecraft;

/**
 * The game's enum also has the other colours and styles such as bold.
 */
public enum ChatFormatting { GRAY, GREEN, YELLOW, GOLD, AQUA, DARK_GRAY, DARK_AQUA, RED, WHITE }
