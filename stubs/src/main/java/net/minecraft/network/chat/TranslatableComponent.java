// Stand-in for the game's translated component (1.18.2): the key is looked up in the loaded language files.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class TranslatableComponent extends BaseComponent {
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) { this.key = key; this.args = args; }

    /** getKey, getArgs */
    public String m_131328_() { return key; }
    public Object[] m_131329_() { return args; }

    @Override protected String contents() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.m_6111_() : args[i];
        String pattern = Language.m_128107_().m_6834_(key);
        try {
            // Java formats here; the game fills only %s and %n$s.
            return String.format(pattern, shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }
}
