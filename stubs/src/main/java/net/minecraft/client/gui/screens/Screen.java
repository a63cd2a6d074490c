// Stand-in for the game's screen (1.18.2 SRG names): a title, widgets, and drawing that is noted, not shown.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen extends GuiComponent {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    protected net.minecraft.client.renderer.entity.ItemRenderer f_96542_;
    public final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.f_96539_ = title; }

    public Component m_96636_() { return f_96539_; }

    /** init(minecraft, width, height) */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96542_ = minecraft.m_91291_();
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        focused = null;
        // The game also posts Forge's screen init events around this call, but none are posted
        // here.
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }

    /** render */
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_6305_(pose, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_7333_(PoseStack pose) {}

    /** renderTooltip */
    public void m_96602_(PoseStack pose, Component text, int x, int y) {
        Minecraft.m_91087_().drawn.add(String.format("tooltip \"%s\" at %d,%d", text.getString(), x, y));
    }

    /** renderComponentTooltip */
    public void m_96597_(PoseStack pose, List<? extends Component> lines, int x, int y) {
        Minecraft.m_91087_().drawn.add(String.format("tooltip \"%s\" at %d,%d", String.join(" / ", lines.stream().map(Component::getString).toList()), x, y));
    }

    /** mouseClicked: the first widget under the mouse takes it and the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) if (widget.m_6375_(mouseX, mouseY, button)) {
            m_7522_(widget);
            return true;
        }
        return false;
    }

    /** setFocused: the widget that takes typed keys. */
    public void m_7522_(AbstractWidget widget) { focused = widget; }

    /** keyPressed: Escape closes the screen; other keys go to the focused widget. */
    public boolean m_7933_(int key, int scan, int modifiers) {
        // Escape always closes here. The game asks shouldCloseOnEsc first and also moves focus
        // with Tab.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(key, scan, modifiers);
    }

    /** charTyped: to the focused widget. */
    public boolean m_5534_(char typed, int modifiers) { return focused != null && focused.m_5534_(typed, modifiers); }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    /** tick */
    public void m_96624_() {}

    /** isPauseScreen */
    public boolean m_7043_() { return true; }

    /** onClose: the client shows no screen. */
    public void m_7379_() { f_96541_.m_91152_(null); }

    /** hasShiftDown: shift is held, or the client's player sneaks (with the same key). */
    public static boolean m_96638_() { var player = Minecraft.m_91087_().f_91074_; return Minecraft.m_91087_().f_91068_.shiftDown || player != null && player.m_36341_(); }
}
