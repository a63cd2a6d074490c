// Stand-in for the game's language: en_us entries from the mods' resources and the client packs; an unknown key reads as itself.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackResources;

public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> entries = new HashMap<>();

    public static Language m_128107_() { return INSTANCE; }

    /** getOrDefault */
    public String m_6834_(String key) { return entries.getOrDefault(key, key); }

    /** Reads every en_us.json of the packs, lowest first, so a later pack's entry wins. */
    public void load(List<PackResources> packs) {
        entries.clear();
        for (PackResources pack : packs) {
            try (pack) {
                for (String path : pack.files()) {
                    if (!path.matches("assets/[^/]+/lang/en_us\\.json")) continue;
                    try (InputStream in = pack.open(path)) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (Exception e) {
                // Any bad file fails the whole load; the game logs the file and skips it.
                throw new IllegalStateException("Could not read a language file", e);
            }
        }
    }
}
