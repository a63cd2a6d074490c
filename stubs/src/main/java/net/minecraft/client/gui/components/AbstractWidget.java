// Stand-in for the game's widget (1.18.2 SRG names): a box with a message that can be clicked.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent {
    public int f_93620_, f_93621_;
    protected int f_93618_, f_93619_;
    public boolean f_93624_ = true;
    public boolean f_93623_ = true;
    protected boolean f_93622_;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x; this.f_93621_ = y; this.f_93618_ = width; this.f_93619_ = height; this.message = message;
    }

    public Component m_6035_() { return message; }
    /** getWidth, getHeight */
    public int m_5711_() { return f_93618_; }
    public int m_93694_() { return f_93619_; }
    /** setMessage */
    public void m_93666_(Component message) { this.message = message; }
    /** isFocused */
    public boolean m_93696_() { return false; }
    /** isHoveredOrFocused */
    public boolean m_198029_() { return f_93622_; }

    /** render */
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        // Inactive widgets never count as hovered here, but the game hovers by bounds alone.
        f_93622_ = m_5953_(mouseX, mouseY);
        m_6303_(pose, mouseX, mouseY, partialTick);
        if (f_93622_) m_7428_(pose, mouseX, mouseY);
    }

    /** renderToolTip: what shows while the mouse is over the widget. */
    public void m_7428_(PoseStack pose, int mouseX, int mouseY) {}

    /** renderButton */
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {}

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {}

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any mouse button clicks here and no sound plays; the game takes only the left button and
        // plays one.
        if (!f_93623_ || !f_93624_ || !m_5953_(mouseX, mouseY)) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    /** isMouseOver: whether the point lies on the visible, active widget. */
    public boolean m_5953_(double x, double y) { return f_93623_ && f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_; }

    /** keyPressed, charTyped: a plain widget takes no keys. */
    public boolean m_7933_(int key, int scan, int modifiers) { return false; }
    public boolean m_5534_(char typed, int modifiers) { return false; }

    public abstract void m_142291_(NarrationElementOutput output);
    /** defaultButtonNarrationText */
    protected void m_168802_(NarrationElementOutput output) {}
}
