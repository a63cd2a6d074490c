/*
 * Shows a storage block's fluid, gas or energy as a gauge, with two token slots and a grid of six
 * side buttons that can be shown or hidden. A tab to the left of the panel flips showSides: the
 * gauge is hidden and the side buttons appear in the same area. Each side button sends its
 * Direction ordinal as the button id and takes its tint from the menu's mode for that side.
 * amount() gives the stored-and-capacity text drawn under the gauge and shown as its tooltip.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.EnumMap;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.block.tile.FluidTankTile;
import net.zenlavio.chickenroost.block.tile.GasTankTile;
import net.zenlavio.chickenroost.handlers.MachineWorkshopMenu;
import net.zenlavio.chickenroost.handlers.ResourceStorageMenu;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.pipe.PipeBlock;

public final class ResourceStorageScreen extends AbstractContainerScreen<ResourceStorageMenu> {
    /**
     * The gauge rectangle, relative to the panel; drawGauge and the tooltip hit test in m_6305_
     * both use it.
     */
    private static final int GAUGE_X = 54;
    private static final int GAUGE_Y = 20;
    private static final int GAUGE_W = 68;
    private static final int GAUGE_H = 50;

    private static final String KEY = "roost.storage.";

    private final EnumMap<Direction, Button> sideButtons = new EnumMap<>(Direction.class);
    /**
     * Uses the game's selected language locale, so grouping separators in amounts follow it.
     */
    private final NumberFormat numbers = NumberFormat.getIntegerInstance(Minecraft.m_91087_().m_91102_().m_118983_().getJavaLocale());
    private boolean showSides;
    private MachineTabButton sideTab;

    public ResourceStorageScreen(ResourceStorageMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = 176;
        f_97727_ = 181;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Must stay at the same place as sideTabBounds: panel left minus the tab size minus a 2 px
        // gap.
        sideTab = m_142416_(new MachineTabButton(f_97735_ - MachineTabButton.SIZE - 2, f_97736_, MachineWorkshopMenu.Page.SIDES, () -> {
            showSides = !showSides;
            sideButtons.values().forEach(sideButton -> sideButton.f_93624_ = showSides);
        }));
        sideButtons.clear();
        for (var side : Direction.values()) {
            // Two columns 33 px apart and rows 17 px apart by ordinal; SOUTH (ordinal 3) lands in
            // column 1, row 1, at x+89, y+36.
            int x = f_97735_ + 56 + side.ordinal() % 2 * 33, y = f_97736_ + 19 + side.ordinal() / 2 * 17;
            var button = new PanelButton(x, y, 31, 15, new TranslatableComponent("roost.storage.side." + side.m_7912_()),
                    press -> f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, side.ordinal())) {
                @Override protected int tint() {
                    // The mode is read on every draw, so the tint follows the menu's current
                    // value.
                    return switch (f_97732_.mode(side)) { case OFF -> 0xFF9C9C9C; case INPUT -> 0xFFBF7771; case OUTPUT -> 0xFF7699C3; case BOTH -> 0xFF81B091; };
                }
            };
            button.f_93624_ = showSides;
            sideButtons.put(side, m_142416_(button));
        }
    }

    /** Screen area of the side-configuration tab left of the panel. */
    public Rectangle sideTabBounds() {
        int size = MachineTabButton.SIZE;
        return new Rectangle(f_97735_ - size - 2, f_97736_, size, size);
    }

    @Override
    protected boolean m_7467_(double x, double y, int left, int top, int button) {
        // Any point inside the tab bounds gives false, even when the base check would give true.
        return super.m_7467_(x, y, left, top, button) && !sideTabBounds().contains(x, y);
    }

    @Override
    protected void m_7286_(PoseStack pose, float partial, int mouseX, int mouseY) {
        MachinePanel.panel(pose, f_97735_, f_97736_, f_97726_, f_97727_);
        MachinePanel.inventory(pose, f_97735_ + 7, f_97736_ + ResourceStorageMenu.PLAYER_Y - 1);
        // Slot 0 is the fill slot and slot 1 the empty slot; only the empty one gets the plus bar.
        tokenSlot(pose, ResourceStorageMenu.FILL_X, 0, 0xFF4672A0, false);
        tokenSlot(pose, ResourceStorageMenu.EMPTY_X, 1, 0xFFAB584E, true);
        // The side buttons cover nearly the same area as the gauge, so the gauge is drawn only
        // while they are hidden.
        if (!showSides) drawGauge(pose);
    }

    private void tokenSlot(PoseStack pose, int relativeX, int index, int accent, boolean plus) {
        // One pixel is taken off each edge so the 18 px frame surrounds a 16 px slot.
        int x = f_97735_ + relativeX - 1, y = f_97736_ + ResourceStorageMenu.SLOT_Y - 1;
        MachinePanel.slot(pose, x, y, 18, 18, 0xFF8B8B8B);
        m_93172_(pose, x, y, x + 18, y + 1, accent);
        m_93172_(pose, x, y, x + 1, y + 18, accent);
        // When m_6657_ reports false, an 8×2 bar draws a minus, and plus adds a 2×8 bar across it.
        if (!f_97732_.m_38853_(index).m_6657_()) {
            m_93172_(pose, x + 5, y + 8, x + 13, y + 10, 0xFF4D4D4D);
            if (plus) m_93172_(pose, x + 8, y + 5, x + 10, y + 13, 0xFF4D4D4D);
        }
    }

    private void drawGauge(PoseStack pose) {
        int x = f_97735_ + GAUGE_X, y = f_97736_ + GAUGE_Y;
        // A fluid tank is checked first, then a gas tank; any other tile is drawn as energy.
        if (f_97732_.tile() instanceof FluidTankTile fluid) TankGauge.drawFluid(pose, fluid.tank(), x, y, GAUGE_W, GAUGE_H, false);
        else if (f_97732_.tile() instanceof GasTankTile gas) TankGauge.drawGas(pose, gas.color(), f_97732_.amount(), gas.capacity(), x, y, GAUGE_W, GAUGE_H);
        else TankGauge.drawEnergy(pose, f_97732_.amount(), f_97732_.tile().capacity(), x, y, GAUGE_W, GAUGE_H);
    }

    private Component amount() {
        String stored = numbers.format(f_97732_.amount()), capacity = numbers.format(f_97732_.tile().capacity());
        if (f_97732_.tile() instanceof FluidTankTile fluid) {
            var contents = fluid.tank().getFluid();
            return new TranslatableComponent("roost.utility.tank_amount",
                    contents.isEmpty() ? new TranslatableComponent("roost_chicken.tank.empty") : contents.getDisplayName(), stored, capacity);
        }
        if (f_97732_.tile() instanceof GasTankTile gas)
            return new TranslatableComponent("roost.utility.tank_amount", GasRoostSupport.tankName(gas.gas()), stored, capacity);
        return new TranslatableComponent("roost.storage.energy", stored, capacity);
    }

    @Override
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        String heading = f_96547_.m_92834_(f_96539_.getString(), f_97726_ - 16);
        f_96547_.m_92883_(pose, heading, (f_97726_ - f_96547_.m_92895_(heading)) / 2f, 7, 0xFF404040);
        String value = f_96547_.m_92834_(amount().getString(), f_97726_ - 16);
        // Drawn at y 74, just under the gauge, which ends at 20 + 50.
        f_96547_.m_92883_(pose, value, (f_97726_ - f_96547_.m_92895_(value)) / 2f, 74, 0xFF404040);
        f_96547_.m_92889_(pose, f_169604_, 7, 87, 0xFF404040);
    }

    @Override
    public void m_6305_(PoseStack pose, int x, int y, float partial) {
        m_7333_(pose); super.m_6305_(pose, x, y, partial); m_7025_(pose, x, y);
        if (sideTab.m_198029_()) m_96602_(pose, sideTab.m_6035_(), x, y);
        // Side tooltips show only while the buttons are visible; otherwise the gauge area shows
        // amount().
        if (showSides) sideButtons.forEach((side, button) -> {
            if (button.m_198029_()) m_96602_(pose, new TranslatableComponent("roost.storage.side_description", PipeBlock.sideName(side),
                    new TranslatableComponent("roost.storage.mode." + f_97732_.mode(side).name().toLowerCase(Locale.ROOT))), x, y);
        });
        else if (m_6774_(GAUGE_X, GAUGE_Y, GAUGE_W, GAUGE_H, x, y)) m_96602_(pose, amount(), x, y);
        // Slot hints appear only for an empty slot, and the fill slot is checked first.
        if (!f_97732_.m_38853_(0).m_6657_() && m_6774_(ResourceStorageMenu.FILL_X, ResourceStorageMenu.SLOT_Y, 16, 16, x, y)) m_96602_(pose, new TranslatableComponent("roost.storage.fill_item"), x, y);
        else if (!f_97732_.m_38853_(1).m_6657_() && m_6774_(ResourceStorageMenu.EMPTY_X, ResourceStorageMenu.SLOT_Y, 16, 16, x, y)) m_96602_(pose, new TranslatableComponent("roost.storage.empty_item"), x, y);
    }

    /**
     * A flat button tinted by tint(), with a translucent white overlay on hover and its caption
     * trimmed to 4 px less than its width.
     */
    private class PanelButton extends Button {
        PanelButton(int x, int y, int w, int h, Component text, OnPress press) { super(x, y, w, h, text, press); }
        protected int tint() { return 0xFFA5A5A5; }
        @Override public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partial) {
            MachinePanel.slot(pose, f_93620_, f_93621_, f_93618_, f_93619_, tint());
            if (m_198029_()) m_93172_(pose, f_93620_ + 1, f_93621_ + 1, f_93620_ + f_93618_ - 1, f_93621_ + f_93619_ - 1, 0x34FFFFFF);
            var caption = f_96547_.m_92834_(m_6035_().getString(), f_93618_ - 4);
            f_96547_.m_92883_(pose, caption, f_93620_ + (f_93618_ - f_96547_.m_92895_(caption)) / 2f, f_93621_ + 4, 0xFF252525);
        }
    }
}
