// Stand-in for the game's string helpers (1.18.2 SRG names): only members the mod calls.
package net.minecraft.util;

public final class StringUtil {
    private StringUtil() {}

    /** stripColor: the text without its formatting codes. */
    public static String m_14406_(String text) { return text.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""); }
}
