// Stand-in for the game's chat component (1.18.2 SRG names, plus the plain literal crlib calls).
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    /** getString */
    String m_6111_();

    @Override default String getString() { return m_6111_(); }

    static Component literal(String text) { return new TextComponent(text); }

    /** getSiblings */
    default java.util.List<Component> m_7360_() { return java.util.List.of(); }

    /** The JSON form a component travels in: text or a translation key with its arguments, then the appended parts. */
    final class Serializer {
        private Serializer() {}

        public static String toJson(Component text) { return tree(text).toString(); }

        private static com.google.gson.JsonObject tree(Component text) {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            if (text instanceof TranslatableComponent t) {
                json.addProperty("translate", t.m_131328_());
                com.google.gson.JsonArray with = new com.google.gson.JsonArray();
                for (Object arg : t.m_131329_()) {
                    // The game writes any argument that is not a component as a JSON string, so
                    // numbers travel as text there.
                    if (arg instanceof Component c) with.add(tree(c));
                    else if (arg instanceof Number n) with.add(n);
                    else with.add(String.valueOf(arg));
                }
                json.add("with", with);
            } else json.addProperty("text", text instanceof BaseComponent b ? b.contents() : text.m_6111_());
            com.google.gson.JsonArray extra = new com.google.gson.JsonArray();
            text.m_7360_().forEach(sibling -> extra.add(tree(sibling)));
            if (extra.size() > 0) json.add("extra", extra);
            return json;
        }

        public static MutableComponent fromJson(String json) { return read(com.google.gson.JsonParser.parseString(json).getAsJsonObject()); }

        private static MutableComponent read(com.google.gson.JsonObject json) {
            MutableComponent text;
            if (json.has("translate")) {
                java.util.List<Object> args = new java.util.ArrayList<>();
                // A translate key without a with array fails here; the game reads it as having no
                // arguments, and reads plain arguments back as strings.
                for (com.google.gson.JsonElement arg : json.getAsJsonArray("with")) {
                    if (arg.isJsonObject()) args.add(read(arg.getAsJsonObject()));
                    else if (arg.getAsJsonPrimitive().isNumber()) {
                        java.math.BigDecimal n = arg.getAsBigDecimal();
                        args.add(n.stripTrailingZeros().scale() <= 0 ? (Object) n.longValue() : (Object) n.doubleValue());
                    } else args.add(arg.getAsString());
                }
                text = new TranslatableComponent(json.get("translate").getAsString(), args.toArray());
            } else text = new TextComponent(json.get("text").getAsString());
            if (json.has("extra")) json.getAsJsonArray("extra").forEach(sibling -> text.m_7220_(read(sibling.getAsJsonObject())));
            return text;
        }
    }
}
