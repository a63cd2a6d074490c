/*
 * Resolves guide text by looking through four JSON sources in order: the override file for the
 * selected language in the game directory, the bundled translation for that language, the English
 * override file, and the bundled English default. The constructor loads all four once. When the
 * selected language is en_us, the two language-specific sources are empty objects, so lookups go
 * straight to the English ones. exportEnglish runs separately at registration and keeps the
 * English override file present, replacing it only when its SHA-256 matches a listed default.
 */
package net.zenlavio.chickenroost.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.loading.FMLPaths;
import net.zenlavio.chickenroost.ChickenRoostMod;

/** Loads the bundled guide text together with editable and translated overrides. */
final class GuideText {
    private static final String ENGLISH = "en_us";
    private static final String DEFAULT_TEXT = "/assets/chicken_roost/guide/en_us.json";
    /**
     * SHA-256 hex digests of known default English files; a file matching one counts as unedited
     * and may be overwritten.
     */
    private static final Set<String> OLD_DEFAULTS = Set.of(
            "dc8706cd0baa2c775939a5290377d39dd82fcffd896ef83aad533a0dd0a54ffa",
            "2501afd244757239f45f20f8b9a635d9c583d4f750248b1550f6e0ebcd0616be",
            "e62e4e77443b5f11d7cc57b6fa55e68d59c15766a175e4389a508fd1caea694b",
            "6164abf8718ab1348d42f5d0b4b3438ee2e8dfb615a4439bcd709cd83c43d512",
            "021aa0ae1e12a7e92e8b99e7c1ba5a476fb6d03b129cc171d38da51406df6beb",
            "a06ddc8e9d30546acdcff2944bddfa00008f756207f3d1aa50fd6654b6591aa5",
            "b91da9e769c165496de7ec4932e0f048bdb4f7d31c2ab36263227190c5940f33");
    private final JsonObject bundled;
    private final JsonObject english;
    private final JsonObject selected;
    private final JsonObject bundledSelected;

    GuideText() {
        // A missing or unreadable bundled default is fatal here, unlike the override and
        // translation files, which fall back to empty objects.
        try (InputStreamReader source = new InputStreamReader(defaultText(), StandardCharsets.UTF_8)) {
            bundled = JsonParser.parseReader(source).getAsJsonObject();
        } catch (IOException error) {
            throw new IllegalStateException("Could not load the bundled Roost guide", error);
        }
        english = read(ENGLISH);
        String language = Minecraft.m_91087_().m_91102_().m_118983_().getCode();
        selected = ENGLISH.equals(language) ? new JsonObject() : read(language);
        bundledSelected = ENGLISH.equals(language) ? new JsonObject() : readBundled(language);
    }

    /** Writes the editable English default when it is absent or still an unmodified earlier default. */
    static void exportEnglish() {
        Path target = directory().resolve(ENGLISH + ".json");
        try (InputStream source = defaultText()) {
            boolean exists = Files.exists(target);
            // An existing file is left alone unless it hashes to a listed default, so edits made
            // by players survive.
            if (exists && !oldDefault(target)) return;
            Files.createDirectories(target.getParent());
            // The plain copy fails with FileAlreadyExistsException if the file appears between the
            // check and the copy, and the catch below ignores that case.
            if (exists) Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
            else Files.copy(source, target);
        } catch (FileAlreadyExistsException ignored) {
            // The file appeared after the existence check.
        } catch (IOException | NoSuchAlgorithmException error) {
            ChickenRoostMod.LOGGER.warn("Could not export the Roost guide to {}", target, error);
        }
    }

    /** True for an exact unmodified default written by an earlier version. */
    private static boolean oldDefault(Path file) throws IOException, NoSuchAlgorithmException {
        // Files larger than 65,536 bytes are never hashed and count as edited.
        if (!Files.isRegularFile(file) || Files.size(file) > 65_536) return false;
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                .digest(Files.readAllBytes(file)));
        return OLD_DEFAULTS.contains(hash);
    }

    private static Path directory() {
        return FMLPaths.GAMEDIR.get().resolve("crlib").resolve("guidemenu");
    }

    private static InputStream defaultText() throws IOException {
        InputStream source = GuideText.class.getResourceAsStream(DEFAULT_TEXT);
        if (source == null) throw new IOException("Missing guide resource " + DEFAULT_TEXT);
        return source;
    }

    private static JsonObject read(String language) {
        // Codes with any character other than lower-case letters, digits, underscore or hyphen
        // give an empty object, so a code containing '/' or '.' never becomes part of a file path.
        if (!language.matches("[a-z0-9_-]+")) return new JsonObject();
        Path file = directory().resolve(language + ".json");
        if (Files.notExists(file)) return new JsonObject();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException error) {
            ChickenRoostMod.LOGGER.warn("Could not read Roost guide translation {}", file, error);
            return new JsonObject();
        }
    }

    private static JsonObject readBundled(String language) {
        try (InputStream source = GuideText.class.getResourceAsStream(
                "/assets/chicken_roost/guide/" + language + ".json")) {
            // A missing bundled translation is expected and gives an empty object without logging.
            return source == null ? new JsonObject() : JsonParser.parseReader(
                    new InputStreamReader(source, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException error) {
            ChickenRoostMod.LOGGER.warn("Could not read bundled Roost guide translation {}", language, error);
            return new JsonObject();
        }
    }

    String label(String section, String key) {
        // Label lookup whose fallback is the empty string.
        return field(section, key, "");
    }

    String field(String article, String key, String fallback) {
        return field(article, key, fallback, element -> element.getAsString());
    }

    <T> T field(String article, String key, T fallback, Function<JsonElement, T> read) {
        // Earlier sources win: for a fr_fr player, a title in the fr_fr override file beats the
        // bundled fr_fr one, which beats both English sources.
        for (JsonObject source : new JsonObject[] { selected, bundledSelected, english, bundled }) {
            JsonElement value = source.get(article);
            // A source is skipped when its article is absent or not an object, or when the key is
            // absent or JSON null.
            if (value == null || !value.isJsonObject()) continue;
            JsonElement text = value.getAsJsonObject().get(key);
            if (text == null || text.isJsonNull()) continue;
            try {
                // If the reader throws, for example getAsString on an array, the next source is
                // tried instead of failing.
                return read.apply(text);
            } catch (RuntimeException ignored) {
            }
        }
        // Reached only when no source yields a readable value.
        return fallback;
    }
}
