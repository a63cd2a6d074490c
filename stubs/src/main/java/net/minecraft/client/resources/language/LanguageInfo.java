// Stand-in for the game's language description.
package net.minecraft.client.resources.language;

import java.util.Locale;

public record LanguageInfo(String code, Locale locale) {
    public String getCode() { return code; }
    public Locale getJavaLocale() { return locale; }
}
