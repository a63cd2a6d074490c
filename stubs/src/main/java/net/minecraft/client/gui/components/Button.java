// Stand-in for the game's button: runs its action when pressed, and its tooltip while the mouse is over it.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected final OnPress f_93717_;
    private final OnTooltip tooltip;

    public Button(int x, int y, int width, int height, Component message, OnPress press) {
        this(x, y, width, height, message, press, (button, pose, mouseX, mouseY) -> {});
    }

    public Button(int x, int y, int width, int height, Component message, OnPress press, OnTooltip tooltip) {
        super(x, y, width, height, message);
        this.f_93717_ = press;
        this.tooltip = tooltip;
    }

    @Override public void m_5691_() { f_93717_.m_93750_(this); }
    @Override public void m_7428_(PoseStack pose, int mouseX, int mouseY) { tooltip.m_93752_(this, pose, mouseX, mouseY); }
    /**
     * Only the default button narration is written here; the game's button also adds the tooltip's
     * own narration, which this stub's OnTooltip cannot give.
     */
    @Override public void m_142291_(NarrationElementOutput output) { m_168802_(output); }

    @FunctionalInterface
    public interface OnPress {
        void m_93750_(Button button);
    }

    @FunctionalInterface
    public interface OnTooltip {
        void m_93752_(Button button, PoseStack pose, int mouseX, int mouseY);
    }
}
