// Stand-in for the game's plain text component (1.18.2).
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    /** EMPTY */
    public static final Component f_131282_ = new TextComponent("");

    private final String text;

    public TextComponent(String text) { this.text = text; }

    @Override protected String contents() { return text; }
}
