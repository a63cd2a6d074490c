// Stand-in for the game's text box (1.18.2 SRG names): a value typed at its end while focused, kept to a length and a filter.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private boolean focused;
    private String suggestion;
    private java.util.function.Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxLength: a longer value is cut. */
    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) value = value.substring(0, length);
    }

    /** setValue: a value the filter refuses is not taken; the responder hears of the new value. */
    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    /** setSuggestion: the grey hint drawn after the value, none when null. */
    public void m_94167_(String text) { suggestion = text; }
    /** setResponder */
    public void m_94151_(java.util.function.Consumer<String> listener) { responder = listener; }

    /** setFilter */
    public void m_94153_(Predicate<String> filter) { this.filter = filter; }
    /** getValue */
    public String m_94155_() { return value; }
    /** setFocus */
    public void m_94178_(boolean focused) { this.focused = focused; }
    @Override public boolean m_93696_() { return focused; }
    /** canConsumeInput: a focused box takes every key, so none reaches the screen behind it. */
    public boolean m_94204_() { return focused; }
    /** tick: the cursor blinks. */
    public void m_94120_() {}

    /** A click focuses the box when it lands on it and unfocuses it elsewhere. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        focused = m_5953_(mouseX, mouseY);
        return focused;
    }

    /** charTyped: added at the end while focused, if the filter and the length allow it. */
    @Override
    public boolean m_5534_(char typed, int modifiers) {
        if (!focused || typed < ' ') return false;
        String text = value + typed;
        if (text.length() <= maxLength && filter.test(text)) m_94144_(text);
        return true;
    }

    /** keyPressed: backspace (259) takes the last character away while focused. */
    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        // Only backspace is handled, while the game's box also takes delete, the arrows, and copy
        // and paste.
        if (!focused || key != 259) return false;
        if (!value.isEmpty()) m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_93172_(pose, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        font.m_92883_(pose, value, f_93620_ + 4, f_93621_ + (f_93619_ - 8) / 2, 0xE0E0E0);
        if (suggestion != null) font.m_92883_(pose, suggestion, f_93620_ + 4 + font.m_92895_(value), f_93621_ + (f_93619_ - 8) / 2, 0x808080);
    }

    @Override public void m_142291_(NarrationElementOutput output) {}
}
