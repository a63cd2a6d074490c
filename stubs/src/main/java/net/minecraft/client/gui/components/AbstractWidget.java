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
    /** isHoveredOrFocused */
    public boolean m_198029_() { return f_93622_; }

    /** render */
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        f_93622_ = covers(mouseX, mouseY);
        m_6303_(pose, mouseX, mouseY, partialTick);
    }

    /** renderButton */
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {}

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {}

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || !covers(mouseX, mouseY)) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    /** Whether the point lies on the widget. */
    private boolean covers(double x, double y) { return x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_; }

    public abstract void m_142291_(NarrationElementOutput output);
    /** defaultButtonNarrationText */
    protected void m_168802_(NarrationElementOutput output) {}
}
