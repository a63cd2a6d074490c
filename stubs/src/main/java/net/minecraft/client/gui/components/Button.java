// Stand-in for the game's button: runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected final OnPress f_93717_;

    public Button(int x, int y, int width, int height, Component message, OnPress press) {
        super(x, y, width, height, message);
        this.f_93717_ = press;
    }

    @Override public void m_5691_() { f_93717_.m_93750_(this); }
    @Override public void m_142291_(NarrationElementOutput output) { m_168802_(output); }

    @FunctionalInterface
    public interface OnPress {
        void m_93750_(Button button);
    }
}
