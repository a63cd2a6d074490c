// Stand-in for the game's JSON helpers (1.18.2 SRG names): typed member reads that fail with a message.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {}

    private static void need(JsonObject json, String key) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
    }

    public static JsonObject m_13930_(JsonObject json, String key) {
        need(json, key);
        if (!json.get(key).isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject");
        return json.getAsJsonObject(key);
    }

    public static JsonArray m_13933_(JsonObject json, String key) {
        need(json, key);
        if (!json.get(key).isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray");
        return json.getAsJsonArray(key);
    }

    /**
     * Takes whatever Gson reads as a string; the game's helper throws JsonSyntaxException for
     * non-primitive values.
     */
    public static String m_13906_(JsonObject json, String key) {
        need(json, key);
        return json.get(key).getAsString();
    }

    /** getAsInt */
    public static int m_13927_(JsonObject json, String key) {
        // A non-number fails with Gson's own exception rather than the game's JsonSyntaxException.
        need(json, key);
        return json.get(key).getAsInt();
    }

    /** convertToJsonObject */
    public static JsonObject m_13918_(com.google.gson.JsonElement json, String name) {
        if (!json.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject");
        return json.getAsJsonObject();
    }

    /** getAsInt(json, key, fallback) */
    public static int m_13824_(JsonObject json, String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }
    /** getAsFloat(json, key, fallback) */
    public static float m_13820_(JsonObject json, String key, float fallback) { return json.has(key) ? json.get(key).getAsFloat() : fallback; }
}
