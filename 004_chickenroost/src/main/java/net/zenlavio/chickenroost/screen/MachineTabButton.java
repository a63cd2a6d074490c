/*
 * A square 22-pixel tab button bound to one workshop page: its label comes from the page name, its
 * icon from the page ordinal, and pressing it runs the action supplied by the screen. Its static
 * drawIcon is also used by the container screen for the energy usage icon.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Rectangle;
import java.util.Locale;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.handlers.MachineWorkshopMenu;

final class MachineTabButton extends AbstractButton {
    static final int SIZE = 22;
    private static final ResourceLocation ICONS = new ResourceLocation("chicken_roost", "textures/screens/machine_icons.png");
    private final MachineWorkshopMenu.Page page;
    private final Runnable action;

    MachineTabButton(int x, int y, MachineWorkshopMenu.Page page, Runnable action) {
        // The label key is roost.machine.page. followed by the lower-case page name, which the
        // container screen reuses as the base tooltip.
        super(x, y, SIZE, SIZE, new TranslatableComponent("roost.machine.page." + page.name().toLowerCase(Locale.ROOT)));
        this.page = page;
        this.action = action;
    }

    MachineWorkshopMenu.Page page() {
        return this.page;
    }

    Rectangle bounds() {
        return new Rectangle(this.f_93620_, this.f_93621_, this.f_93618_, this.f_93619_);
    }

    @Override
    public void m_5691_() {
        this.action.run();
    }

    @Override
    public void m_142291_(NarrationElementOutput output) {
        this.m_168802_(output);
    }

    @Override
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        MachinePanel.panel(pose, this.f_93620_, this.f_93621_, this.f_93618_, this.f_93619_);
        // While hovered or focused, the face is drawn in a lighter colour inside the 3-pixel
        // bevel.
        if (this.m_198029_()) m_93172_(pose, this.f_93620_ + 3, this.f_93621_ + 3, this.f_93620_ + this.f_93618_ - 3, this.f_93621_ + this.f_93619_ - 3, 0xFFE1E8EA);
        // The icon index is the page ordinal, so the order of the Page constants has to match the
        // icon order in the texture.
        drawIcon(pose, this.f_93620_ + 6, this.f_93621_ + 6, this.page.ordinal());
    }

    static void drawIcon(PoseStack pose, int x, int y, int index) {
        RenderSystem.m_157456_(0, ICONS);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        // The texture is a 70x10 strip of seven 10-pixel icons, and index selects the column at
        // index * 10.
        m_93133_(pose, x, y, index * 10, 0, 10, 10, 70, 10);
        RenderSystem.m_69461_();
    }
}
