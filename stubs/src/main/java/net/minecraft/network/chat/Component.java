// Stand-in for the game's chat component (1.18.2 SRG names, plus the plain literal crlib calls).
package net.minecraft.network.chat;

public interface Component {
    /** getString */
    String m_6111_();

    default String getString() { return m_6111_(); }

    static Component literal(String text) { return new TextComponent(text); }

    /** getSiblings */
    default java.util.List<Component> m_7360_() { return java.util.List.of(); }
}
