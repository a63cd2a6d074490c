// Stand-in for the game's SNBT reader: parses the text form that CompoundTag.toString writes.
package net.minecraft.nbt;

public class TagParser {
    private final String text;
    private int pos;

    private TagParser(String text) { this.text = text; }

    /** parseTag */
    public static CompoundTag m_129359_(String text) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        TagParser parser = new TagParser(text);
        try {
            Tag tag = parser.value();
            parser.skip();
            if (!(tag instanceof CompoundTag compound) || parser.pos != text.length()) throw new IllegalArgumentException("Expected one compound");
            return compound;
        } catch (RuntimeException e) {
            throw new com.mojang.brigadier.exceptions.CommandSyntaxException("Invalid SNBT at " + parser.pos + ": " + e.getMessage());
        }
    }

    private void skip() { while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++; }
    private char peek() { skip(); return text.charAt(pos); }
    private void expect(char c) { if (peek() != c) throw new IllegalArgumentException("Expected " + c); pos++; }

    private Tag value() {
        char c = peek();
        if (c == '{') {
            pos++;
            CompoundTag tag = new CompoundTag();
            if (peek() == '}') { pos++; return tag; }
            // A comma must lead to another entry here, in lists too; the game also accepts one
            // just before the closing bracket.
            do {
                String key = peek() == '"' || peek() == '\'' ? quoted() : word();
                expect(':');
                tag.m_128365_(key, value());
            } while (next(','));
            expect('}');
            return tag;
        }
        if (c == '[') {
            pos++;
            if (pos + 1 < text.length() && text.charAt(pos + 1) == ';' && "BIL".indexOf(text.charAt(pos)) >= 0) return array();
            ListTag list = new ListTag();
            if (peek() == ']') { pos++; return list; }
            do list.add(value()); while (next(','));
            expect(']');
            return list;
        }
        if (c == '"' || c == '\'') return StringTag.m_129297_(quoted());
        return literal(word());
    }

    /** An array tag as the array tags write it: [B;1B,2B], [I;1,2] or [L;1L,2L]. */
    private Tag array() {
        char type = text.charAt(pos);
        pos += 2;
        long[] values = new long[0];
        if (peek() != ']') do {
            values = java.util.Arrays.copyOf(values, values.length + 1);
            // Elements are taken with or without a type suffix; the game refuses one of another
            // type, such as 1 in [B;1].
            values[values.length - 1] = Long.parseLong(word().replaceAll("[BbLl]$", ""));
        } while (next(','));
        expect(']');
        if (type == 'L') return new LongArrayTag(values);
        if (type == 'I') return new IntArrayTag(java.util.Arrays.stream(values).mapToInt(v -> (int) v).toArray());
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return new ByteArrayTag(bytes);
    }

    private boolean next(char c) {
        if (peek() == c) { pos++; return true; }
        return false;
    }

    private String quoted() {
        char q = text.charAt(pos++);
        StringBuilder b = new StringBuilder();
        while (text.charAt(pos) != q) {
            // Any character after a backslash is kept; the game allows only a backslash or the
            // quote mark there.
            if (text.charAt(pos) == '\\') pos++;
            b.append(text.charAt(pos++));
        }
        pos++;
        return b.toString();
    }

    private String word() {
        skip();
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "._+-".indexOf(text.charAt(pos)) >= 0)) pos++;
        if (start == pos) throw new IllegalArgumentException("Expected a value");
        return text.substring(start, pos);
    }

    private static Tag literal(String word) {
        try {
            char last = Character.toLowerCase(word.charAt(word.length() - 1));
            String number = word.substring(0, word.length() - 1);
            switch (last) {
                case 'b': return new NumericTag(Tag.TAG_BYTE, Byte.parseByte(number));
                case 's': return new NumericTag(Tag.TAG_SHORT, Short.parseShort(number));
                case 'l': return new NumericTag(Tag.TAG_LONG, Long.parseLong(number));
                case 'f': return new NumericTag(Tag.TAG_FLOAT, Float.parseFloat(number));
                case 'd': return new NumericTag(Tag.TAG_DOUBLE, Double.parseDouble(number));
                default:
            }
            if (word.contains(".")) return new NumericTag(Tag.TAG_DOUBLE, Double.parseDouble(word));
            return IntTag.m_128679_(Integer.parseInt(word));
        } catch (NumberFormatException e) {
            // Only lowercase true and false become bytes here; the game ignores their case.
            if (word.equals("true") || word.equals("false")) return new NumericTag(Tag.TAG_BYTE, (byte) (word.equals("true") ? 1 : 0));
            return StringTag.m_129297_(word);
        }
    }
}
