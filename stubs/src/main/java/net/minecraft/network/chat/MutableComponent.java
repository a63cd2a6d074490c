// Stand-in for the game's changeable component (1.18.2 SRG names).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    /** append */
    MutableComponent m_7220_(Component sibling);
    default MutableComponent m_130946_(String text) { return m_7220_(new TextComponent(text)); }
    /** withStyle: formats are not kept, text is printed plain. */
    default MutableComponent m_130940_(ChatFormatting format) { return this; }
}
