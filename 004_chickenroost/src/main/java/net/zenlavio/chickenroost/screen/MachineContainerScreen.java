/*
 * Frames a container screen with machine tabs and, for powered machines, an energy gauge and usage
 * readout, all laid out around the main panel. Setup rebuilds the tab buttons and the two energy
 * rectangles from the menu's tile, and rendering reads those same fields to draw the gauge and the
 * tooltips. Clicking a tab sends a ConfigureMachinePacket to the server carrying the menu's
 * container id, an action and the page ordinal. machineExtraAreas collects every rectangle that
 * lies outside the main panel, so clicks there are not treated as clicks outside the screen, and
 * subclasses add to that list.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.MachineControls;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;
import net.zenlavio.chickenroost.handlers.Breeder_Handler;
import net.zenlavio.chickenroost.handlers.FactoryMenu;
import net.zenlavio.chickenroost.handlers.MachineMenuSupport;
import net.zenlavio.chickenroost.handlers.MachineWorkshopMenu;
import net.zenlavio.chickenroost.handlers.UtilityMachineMenu;
import net.zenlavio.chickenroost.network.ConfigureMachinePacket;
import net.zenlavio.chickenroost.network.ModMessages;

/**
 * Base screen for machine menus; subclasses supply the main panel drawing.
 */
public abstract class MachineContainerScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private static final String KEY = "roost.machine.";
    /**
     * Side length in pixels of a tab button, equal to MachineTabButton.SIZE; tabs are stacked TAB
     * + 2 = 24 pixels apart.
     */
    private static final int TAB = 22;

    private final List<MachineTabButton> icons = new ArrayList<>();
    private Rectangle energyBar;
    private Rectangle energyRate;

    protected MachineContainerScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.icons.clear();
        // Setup runs again when the screen is resized, so earlier buttons and rectangles are
        // dropped before new ones are made from the current position.
        this.energyBar = this.energyRate = null;
        BlockEntity tile = MachineMenuSupport.tile(this.f_97732_);
        int left = this.f_97735_ - TAB - 2;
        int right = this.f_97735_ + this.f_97726_ + 2;
        int bottom = this.f_97736_ + this.f_97727_ - TAB;
        int y = this.f_97736_;
        // Left tabs stack downward and y only advances when a tab is added, so skipped pages leave
        // no gap; with all four allowed they sit at top, top+24, top+48 and top+72.
        if (MachineWorkshopMenu.Page.SIDES.allowed(tile)) addPage(MachineWorkshopMenu.Page.SIDES, left, y);
        if (MachineWorkshopMenu.Page.RENAME.allowed(tile)) addPage(MachineWorkshopMenu.Page.RENAME, left, y += TAB + 2);
        if (MachineWorkshopMenu.Page.OUTPUT.allowed(tile)) addPage(MachineWorkshopMenu.Page.OUTPUT, left, y += TAB + 2);
        if (MachineWorkshopMenu.Page.SORT.allowed(tile)) addPage(MachineWorkshopMenu.Page.SORT, left, y + TAB + 2);
        if (MachineWorkshopMenu.Page.UPGRADES.allowed(tile)) addPage(MachineWorkshopMenu.Page.UPGRADES, right, this.f_97736_);
        if (MachineWorkshopMenu.Page.REDSTONE.allowed(tile)) addPage(MachineWorkshopMenu.Page.REDSTONE, right, bottom);
        if (MachineMenuSupport.controls(tile).powered()) {
            // The bar runs between the two right-hand tabs; with a panel height of 166 it starts
            // at top+25 and is 166 - 44 - 6 = 116 pixels tall.
            this.energyBar = new Rectangle(right, this.f_97736_ + TAB + 3, 12, this.f_97727_ - TAB * 2 - 6);
            // The usage readout sits at the bottom left, 4 pixels above the bottom tab row, and is
            // 26 pixels tall, so it ends flush with the panel's bottom edge.
            this.energyRate = new Rectangle(left, bottom - 4, TAB, 26);
        }
    }

    private void addPage(MachineWorkshopMenu.Page page, int x, int y) {
        MachineTabButton button = new MachineTabButton(x, y, page, () -> openPage(page));
        this.icons.add(button);
        m_142416_(button);
    }

    /**
     * Builds a new mutable list on each call, which lets subclasses append their own areas to it.
     */
    public List<Rectangle> machineExtraAreas() {
        List<Rectangle> result = new ArrayList<>();
        this.icons.forEach(b -> result.add(b.bounds()));
        if (this.energyBar != null) result.add(this.energyBar);
        if (this.energyRate != null) result.add(this.energyRate);
        return result;
    }

    // Clicks on the side tabs and energy panels do not count as outside the screen
    @Override
    protected boolean m_7467_(double mouseX, double mouseY, int left, int top, int button) {
        // A click counts as outside only when the base check agrees and no tab or energy rectangle
        // contains the point.
        return super.m_7467_(mouseX, mouseY, left, top, button) && this.machineExtraAreas().stream().noneMatch(r -> r.contains(mouseX, mouseY));
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partial) {
        super.m_6305_(pose, mouseX, mouseY, partial);
        MachineControls controls = MachineMenuSupport.controls(MachineMenuSupport.tile(this.f_97732_));
        if (this.energyBar != null) {
            // Any menu that is neither a UtilityMachineMenu nor a FactoryMenu is cast to
            // Breeder_Handler, so the energy panels assume one of these three menu types.
            int energy = this.f_97732_ instanceof UtilityMachineMenu m ? m.energy() : this.f_97732_ instanceof FactoryMenu m ? m.energy() : ((Breeder_Handler) this.f_97732_).energy();
            int cap = controls.capacity();
            int use = this.f_97732_ instanceof UtilityMachineMenu m ? m.energyUsage() : this.f_97732_ instanceof FactoryMenu m ? m.energyUsage() : ((Breeder_Handler) this.f_97732_).energyUsage();
            MachinePanel.panel(pose, this.energyBar.x, this.energyBar.y, this.energyBar.width, this.energyBar.height);
            int x = this.energyBar.x + 3, y = this.energyBar.y + 3, bottom = y + this.energyBar.height - 6;
            m_93172_(pose, x, y, x + 6, bottom, 0xFF333638);
            // Fill height is the energy fraction of the track, capped at full, and zero when
            // capacity is 0 so there is no division; for example, 5000 of 10000 over a 110-pixel
            // track gives 55 pixels.
            int amount = cap == 0 ? 0 : (int) Math.round(Math.min(1D, energy / (double) cap) * (bottom - y));
            if (amount > 0) {
                m_93172_(pose, x, bottom - amount, x + 6, bottom, 0xFF64CF80);
                // A 1-pixel lighter strip down the left edge of the fill works as a highlight.
                m_93172_(pose, x, bottom - amount, x + 1, bottom, 0xFFA2F7AD);
            }
            MachinePanel.panel(pose, this.energyRate.x, this.energyRate.y, this.energyRate.width, this.energyRate.height);
            MachineTabButton.drawIcon(pose, this.energyRate.x + 6, this.energyRate.y + 3, 6);
            String text = Integer.toString(use);
            pose.m_85836_();
            // Text wider than 16 pixels is shrunk to fit the 22-pixel panel; text 24 pixels wide
            // is drawn at a scale of 16/24, and shorter text stays at full size.
            float scale = Math.min(1F, 16F / this.f_96547_.m_92895_(text));
            pose.m_85837_(this.energyRate.getCenterX(), this.energyRate.y + 14, 0D);
            pose.m_85841_(scale, scale, 1F);
            // The translation moves the origin to the panel's centre, so shifting left by half the
            // text width centres the scaled text.
            this.f_96547_.m_92883_(pose, text, -this.f_96547_.m_92895_(text) / 2F, 0F, 0x284F36);
            pose.m_85849_();
            if (this.energyBar.contains(mouseX, mouseY)) m_96602_(pose, new TranslatableComponent(KEY + "energy", energy, cap), mouseX, mouseY);
            if (this.energyRate.contains(mouseX, mouseY)) {
                // Generators label the number as energy produced rather than energy used.
                String rateKey = controls.producesEnergy() ? "fe_generated" : "fe_rate";
                m_96597_(pose, List.of(new TranslatableComponent(KEY + rateKey, use)), mouseX, mouseY);
            }
        }
        for (MachineTabButton icon : this.icons) {
            if (!icon.m_198029_()) continue;
            Component tooltip = icon.m_6035_();
            // Sort, output and redstone tooltips add the current state to the page name, using the
            // same page.state key.
            if (icon.page() == MachineWorkshopMenu.Page.SORT) tooltip = new TranslatableComponent(KEY + "page.state", tooltip, state(controls.autoSort()));
            if (icon.page() == MachineWorkshopMenu.Page.OUTPUT && MachineMenuSupport.tile(this.f_97732_) instanceof AutoOutputTile out)
                tooltip = new TranslatableComponent(KEY + "page.state", tooltip, state(out.isAutoOutputConfigured()));
            if (icon.page() == MachineWorkshopMenu.Page.REDSTONE) tooltip = new TranslatableComponent(KEY + "page.state", tooltip, new TranslatableComponent(KEY + "redstone." + controls.redstone().name().toLowerCase(Locale.ROOT)));
            // Trainer output tabs get a second tooltip line, which goes with openPage sending
            // WORKSHOP for a shift-click on that tab.
            if (icon.page() == MachineWorkshopMenu.Page.OUTPUT && MachineMenuSupport.tile(this.f_97732_) instanceof Trainer_Tile)
                m_96597_(pose, List.of(tooltip, new TranslatableComponent(KEY + "trainer_output_hint")), mouseX, mouseY);
            else m_96602_(pose, tooltip, mouseX, mouseY);
        }
    }

    private static Component state(boolean enabled) {
        return new TranslatableComponent(KEY + (enabled ? "enabled" : "disabled"));
    }

    private void openPage(MachineWorkshopMenu.Page page) {
        // Sides, rename and upgrades, and any other page without its own case, open the workshop;
        // the page ordinal still goes with the packet so the server can tell them apart.
        ConfigureMachinePacket.Action action = switch (page) {
            case SORT -> ConfigureMachinePacket.Action.SORT;
            case OUTPUT -> m_96638_() && MachineMenuSupport.tile(this.f_97732_) instanceof Trainer_Tile
                    ? ConfigureMachinePacket.Action.WORKSHOP
                    : ConfigureMachinePacket.Action.OUTPUT;
            case REDSTONE -> ConfigureMachinePacket.Action.REDSTONE;
            default -> ConfigureMachinePacket.Action.WORKSHOP;
        };
        // The empty string fills the packet's text field, which no action chosen here sets.
        ModMessages.sendToServer(new ConfigureMachinePacket(this.f_97732_.f_38840_, action, "", page.ordinal()));
    }
}
