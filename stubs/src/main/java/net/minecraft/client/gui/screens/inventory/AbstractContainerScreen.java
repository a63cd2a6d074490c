// Stand-in for the game's menu screen (1.18.2 SRG names): background, slots and labels of a menu, drawn as notes.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T f_97732_;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97735_, f_97736_;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_;
    protected final Component f_169604_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        // The inventory argument is not used here; the game takes this label from the inventory's
        // display name.
        this.f_169604_ = new TranslatableComponent("container.inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    public T m_6262_() { return f_97732_; }
    public int getGuiLeft() { return f_97735_; }
    public int getGuiTop() { return f_97736_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY);

    /** renderLabels */
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        f_96547_.m_92889_(pose, f_96539_, f_97728_, f_97729_, 0x404040);
        f_96547_.m_92889_(pose, f_169604_, f_97730_, f_97731_, 0x404040);
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_7286_(pose, partialTick, mouseX, mouseY);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        // Each active slot holding an item becomes a text note in the client's drawn list, where
        // the game renders the item, its count and the hover highlight.
        for (Slot slot : f_97732_.f_38839_)
            if (slot.m_6659_() && slot.m_6657_()) f_96541_.drawn.add(String.format("item %s x%d in slot at %d,%d", slot.m_7993_().m_41720_().getRegistryName(),
                    slot.m_7993_().m_41613_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_));
        // The labels are drawn from the panel's corner.
        for (PoseStack stack : new PoseStack[] { pose, RenderSystem.modelView }) {
            stack.m_85836_();
            stack.m_85837_(f_97735_, f_97736_, 0);
        }
        m_7027_(pose, mouseX, mouseY);
        pose.m_85849_();
        RenderSystem.modelView.m_85849_();
    }

    /** tick: the menu's screen ticks with the client. */
    @Override public void m_96624_() { m_181908_(); }

    /** containerTick */
    protected void m_181908_() {}

    /** onClose: the player closes the menu, and the screen goes. */
    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    /** renderTooltip for the hovered slot */
    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {}

    /** isHovering */
    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        mouseX -= f_97735_;
        mouseY -= f_97736_;
        return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
    }

    /** hasClickedOutside */
    protected boolean m_7467_(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + f_97726_ || mouseY >= top + f_97727_;
    }
}
