// Stand-in for the game's language manager: the one language, English.
package net.minecraft.client.resources.language;

public class LanguageManager {
    /**
     * Always English here; the game follows the player's option.
     */
    private final LanguageInfo selected = new LanguageInfo("en_us", java.util.Locale.US);

    /** getSelected */
    public LanguageInfo m_118983_() { return selected; }
}
