// Stand-in for the game's component base: the text of the component and its appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseComponent implements MutableComponent {
    protected final List<Component> f_130578_ = new ArrayList<>();

    /** The component's own text, without siblings. */
    protected abstract String contents();

    @Override public MutableComponent m_7220_(Component sibling) { f_130578_.add(sibling); return this; }

    @Override public String m_6111_() {
        StringBuilder text = new StringBuilder(contents());
        f_130578_.forEach(s -> text.append(s.m_6111_()));
        return text.toString();
    }

    /**
     * Plain text, unlike the game's debug form.
     */
    @Override public String toString() { return m_6111_(); }

    @Override public List<Component> m_7360_() { return f_130578_; }
}
