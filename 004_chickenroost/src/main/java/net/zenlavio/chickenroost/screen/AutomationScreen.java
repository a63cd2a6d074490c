/*
 * m_7856_ creates the buttons and then calls refresh. refresh runs again on every tick through
 * m_181908_, and it syncs button visibility and labels with the current view and the tile. It also
 * rescans the targets on a countdown and re-clamps the scroll. Drawing in m_7286_ and m_7027_ uses
 * the same row geometry as the hit test in targetAt, which the click, tooltip and highlight code
 * rely on. Clicks in the list only send ConfigureAutomationPacket actions to the server. The
 * screen never changes the tile directly; what it shows comes from the tile on later refreshes.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.block.tile.AutomationTile;
import net.zenlavio.chickenroost.handlers.AutomationMenu;
import net.zenlavio.chickenroost.network.ConfigureAutomationPacket;
import net.zenlavio.chickenroost.network.ModMessages;

/**
 * Container screen for an {@link AutomationTile}: the storage view, or a
 * settings view showing the range and listing nearby targets that can be
 * selected. The targets list is read client-side and rescanned every
 * 10 ticks while the settings view is open.
 */
public final class AutomationScreen extends MachineContainerScreen<AutomationMenu> {

    /**
     * m_7286_ builds the window out of slices of this texture.
     */
    private static final ResourceLocation CHEST =
            new ResourceLocation("textures/gui/container/generic_54.png");

    /**
     * Row geometry is shared by drawing, targetAt and the scroll-wheel check. Three 20-pixel rows
     * starting at y 48 cover 48 to 107 relative to the window top, so changing it in one place
     * only misaligns clicks.
     */
    private static final int ROW_TOP = 48;
    private static final int ROW_HEIGHT = 20;
    private static final int ROW_COUNT = 3;
    /** Left edge of the per-row seed slot of feeding-roost targets. */
    private static final int SEED_X = 132;
    /**
     * Prefix of every translation key this screen builds.
     */
    private static final String KEY = "roost_chicken.interface.";
    /** Label suffixes, indexed by the tile's send mode. */
    private static final String[] SEND_MODES = { "single", "half", "full" };

    /**
     * Chooses the view and also gates drawing, hit tests, scanning and the scroll wheel.
     */
    private boolean settings;
    /**
     * Index of the first visible target; scrollBy keeps it between 0 and the list size minus 3.
     */
    private int scroll;
    /**
     * Refreshes left before the next rescan; setting it to 0 forces a rescan on the next refresh.
     */
    private int ticksToScan;
    /**
     * Starts empty, so drawing and hit tests work before the first scan.
     */
    private List<AutomationTile.Target> targets = List.of();

    private Button toggle;
    private Button listUp;
    private Button listDown;
    private Button decrease;
    private Button increase;
    private Button roundRobin;
    private Button sendMode;

    public AutomationScreen(AutomationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97727_ = 228;
        // f_97731_ is also the y position of the second label drawn in m_7027_.
        f_97731_ = 134;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Toggling also tells the menu, and it zeroes the countdown so the settings view fills its
        // list at once. The labels update immediately instead of waiting for the next tick.
        toggle = m_142416_(button(106, 3, 62, 20, "",
                () -> { settings = !settings; f_97732_.showSettings(settings); ticksToScan = 0; refresh(); }));
        // Range, round-robin and send-mode actions name no target, so they carry the fixed
        // BlockPos.f_121853_; only clicks on list rows send a real position.
        decrease = m_142416_(button(120, 26, 22, 20, "-", () -> send(AutomationTile.Action.DECREASE, BlockPos.f_121853_)));
        increase = m_142416_(button(146, 26, 22, 20, "+", () -> send(AutomationTile.Action.INCREASE, BlockPos.f_121853_)));
        listUp = m_142416_(button(152, 48, 16, 20, "\u25B2", () -> scrollBy(-1)));
        listDown = m_142416_(button(152, 88, 16, 20, "\u25BC", () -> scrollBy(1)));
        roundRobin = m_142416_(button(8, 111, 84, 20, "",
                () -> send(AutomationTile.Action.ROUND_ROBIN, BlockPos.f_121853_)));
        sendMode = m_142416_(button(94, 111, 74, 20, "",
                () -> send(AutomationTile.Action.SEND_MODE, BlockPos.f_121853_)));
        // Must come after every button exists, since refresh and scrollBy write to each of them.
        refresh();
    }

    private Button button(int x, int y, int w, int h, String label, Runnable onClick) {
        return new Button(f_97735_ + x, f_97736_ + y, w, h, new TextComponent(label), b -> onClick.run()) {
            @Override
            public void m_6303_(PoseStack matrix, int mouseX, int mouseY, float partialTicks) {
                // The full message is kept and restored after super draws, so only the drawn text
                // is shortened and the stored label stays whole.
                Component full = m_6035_();
                if (f_96547_.m_92852_(full) > f_93618_ - 8) { //ellipsize overlong labels
                    // A label wider than the width minus 8 is cut to the width minus 14 and then
                    // given an ellipsis. For example, the 62-wide toggle truncates labels wider
                    // than 54 pixels to 48 pixels plus the ellipsis.
                    m_93666_(new TextComponent(f_96547_.m_92834_(full.getString(), f_93618_ - 14) + "\u2026"));
                }
                super.m_6303_(matrix, mouseX, mouseY, partialTicks);
                m_93666_(full);
            }
        };
    }

    private void refresh() {
        AutomationTile tile = f_97732_.tile();
        toggle.m_93666_(new TranslatableComponent(settings ? KEY + "storage" : KEY + "config"));
        decrease.f_93624_ = settings;
        increase.f_93624_ = settings;
        listUp.f_93624_ = settings;
        listDown.f_93624_ = settings;
        // The round-robin and send-mode buttons show only in the settings view of a feeder tile.
        roundRobin.f_93624_ = settings && tile.isFeeder();
        sendMode.f_93624_ = roundRobin.f_93624_;
        // The short-circuit freezes the countdown in the storage view. After a scan sets it to 10,
        // the checks see 10 down to 1 without scanning, and the eleventh refresh scans again.
        if (settings && ticksToScan-- <= 0) {
            targets = tile.nearbyTargets();
            scrollBy(0); //re-clamp scroll and arrow state to the fresh list
            ticksToScan = 10;
        }
        roundRobin.m_93666_(new TranslatableComponent(KEY + "roundrobin.short",
                new TranslatableComponent(KEY + (tile.roundRobin() ? "output.on" : "output.off"))));
        sendMode.m_93666_(new TranslatableComponent(KEY + "stackmode",
                new TranslatableComponent(KEY + "sendmode." + SEND_MODES[tile.sendMode()])));
    }

    @Override
    protected void m_181908_() {
        refresh();
    }

    private void send(AutomationTile.Action action, BlockPos pos) {
        // Each action goes with the menu's f_38840_ value and changes nothing on this side.
        ModMessages.sendToServer(new ConfigureAutomationPacket(f_97732_.f_38840_, action, pos));
    }

    @Override
    protected void m_7286_(PoseStack matrix, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, CHEST);
        int extra = AutomationMenu.HEADER_EXTRA;
        // The window is stitched from a 16-pixel top, then HEADER_EXTRA rows copied from texture
        // row 10 to lengthen the header, then 109-pixel and 97-pixel sections shifted down by
        // extra.
        m_93228_(matrix, f_97735_, f_97736_, 0, 0, f_97726_, 16);
        m_93228_(matrix, f_97735_, f_97736_ + 16, 0, 10, f_97726_, extra);
        m_93228_(matrix, f_97735_, f_97736_ + 16 + extra, 0, 16, f_97726_, 109);
        m_93228_(matrix, f_97735_, f_97736_ + 125 + extra, 0, 126, f_97726_, 97);
        if (!settings) {
            return;
        }
        //settings panel background
        m_93172_(matrix, f_97735_ + 7, f_97736_ + 23, f_97735_ + 169, f_97736_ + 125 + extra, 0xFFC6C6C6);
        //targets list box and (when scrollable) its scrollbar track + inset thumb
        bevel(matrix, f_97735_ + 7, f_97736_ + 48, 144, 60, 0xFFA4A4A4);
        if (targets.size() > ROW_COUNT) {
            bevel(matrix, f_97735_ + 156, f_97736_ + 48 + 21, 8, 18, 0xFF777777);
            // The thumb moves 0 to 11 pixels down the 18-tall track as scroll goes from 0 to its
            // maximum. For example, 5 targets give a maximum scroll of 2, so scroll 1 puts the
            // thumb at 5. The size check keeps the divisor positive.
            int thumb = 11 * scroll / (targets.size() - ROW_COUNT);
            bevel(matrix, f_97735_ + 157, f_97736_ + 48 + 22 + thumb, 6, 5, 0xFFBCBCBC);
        }
    }

    @Override
    protected void m_7027_(PoseStack matrix, int mouseX, int mouseY) {
        // The title is cut to 95 pixels so it ends before the toggle button at x 106.
        f_96547_.m_92883_(matrix, f_96547_.m_92834_(f_96539_.getString(), 95), 8, 7, 0x404040);
        f_96547_.m_92889_(matrix, f_169604_, 8, (float) f_97731_, 0x404040);
        if (!settings) {
            return;
        }
        f_96547_.m_92889_(matrix, new TranslatableComponent(KEY + "range", f_97732_.tile().range()), 8, 32, 0x404040);
        if (targets.isEmpty()) {
            f_96547_.m_92889_(matrix, new TranslatableComponent(KEY + "no_targets"), 12, 55, 0x383838);
        }
        var hovered = targetAt(mouseX, mouseY);
        // Draws at most three rows, starting at scroll and stopping early when the list runs out.
        for (int row = 0; row < ROW_COUNT && row + scroll < targets.size(); row++) {
            var target = targets.get(row + scroll);
            int y = ROW_TOP + row * ROW_HEIGHT;
            boolean selected = f_97732_.tile().isSelected(target.pos());
            // Feeder rows are 123 wide instead of 142, so they end at x 131, just before the seed
            // slot at SEED_X.
            bevel(matrix, 8, y + 1, f_97732_.tile().isFeeder() ? 123 : 142, 18,
                    target == hovered ? 0xFFDDDDDD : 0xFFBCBCBC);
            bevel(matrix, 11, y + 4, 12, 12, selected ? 0xFF397838 : 0xFF8B8B8B);
            if (selected) {
                f_96547_.m_92883_(matrix, "\u2713", 13, y + 5, 0xFFFFFF);
            }
            f_96547_.m_92883_(matrix, f_96547_.m_92834_(target.name().getString(),
                    f_97732_.tile().isFeeder() ? 100 : 119), 27, y + 6, 0x383838);
            if (f_97732_.tile().isFeeder()) {
                bevel(matrix, SEED_X, y + 1, 18, 18,
                        mouseX - f_97735_ >= SEED_X && target == hovered
                        ? 0xFFAAAAAA : 0xFF8B8B8B); //slot base
                var seed = f_97732_.tile().assignedSeed(target.pos());
                if (!seed.m_41619_()) {
                    f_96542_.m_115123_(seed, SEED_X + 1, y + 2);
                }
            }
        }
    }

    @Override
    public void m_6305_(PoseStack matrix, int mouseX, int mouseY, float partialTicks) {
        m_7333_(matrix);
        super.m_6305_(matrix, mouseX, mouseY, partialTicks);
        m_7025_(matrix, mouseX, mouseY);
        // Target tooltips take priority; round-robin and send-mode help shows only when the button
        // is visible and hovered.
        var target = targetAt(mouseX, mouseY);
        if (target != null) {
            Component coords = new TextComponent(target.pos().m_123344_());
            if (f_97732_.tile().isFeeder() && mouseX - f_97735_ >= SEED_X) {
                m_96597_(matrix, List.of(new TranslatableComponent(KEY + "seed.info"), coords),
                        mouseX, mouseY);
            } else {
                m_96602_(matrix, coords, mouseX, mouseY);
            }
        } else if (roundRobin.f_93624_ && roundRobin.m_198029_()) {
            m_96602_(matrix, new TranslatableComponent(KEY + "roundrobin.info"), mouseX, mouseY);
        } else if (sendMode.f_93624_ && sendMode.m_198029_()) {
            m_96602_(matrix, new TranslatableComponent(KEY + "stackmode.info"), mouseX, mouseY);
        }
    }

    private AutomationTile.Target targetAt(double mouseX, double mouseY) {
        // The hit box spans x 7 to 151 and the three rows. A pointer 65 pixels below the window
        // top gives rel 17, which is row 0; at 70 it gives rel 22, row 1, so with scroll 2 it maps
        // to target index 3. The storage view always yields null.
        double rel = mouseY - f_97736_ - ROW_TOP;
        if (!settings || mouseX < f_97735_ + 7 || mouseX >= f_97735_ + 7 + 145
                || rel < 0 || rel >= ROW_COUNT * ROW_HEIGHT) {
            return null;
        }
        int index = scroll + (int) rel / ROW_HEIGHT;
        return index < targets.size() ? targets.get(index) : null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        var target = targetAt(mouseX, mouseY);
        // Only left and right clicks on a row are handled. In a feeder's seed cell, left sets the
        // seed and right clears it; anywhere else on the row, either button sends SELECT. All
        // other clicks go to super.
        if (target != null && (button == 0 || button == 1)) {
            boolean seedCell = f_97732_.tile().isFeeder() && mouseX - f_97735_ >= SEED_X;
            send(seedCell
                            ? button == 0 ? AutomationTile.Action.SET_SEED : AutomationTile.Action.CLEAR_SEED
                            : AutomationTile.Action.SELECT,
                    target.pos());
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        // The wheel area runs from x 7 to 169, wider than the row hit box, so it also covers the
        // arrows. Any positive delta moves up one row, and any other delta moves down one.
        if (settings && mouseX >= f_97735_ + 7 && mouseX < f_97735_ + 169
                && mouseY >= f_97736_ + ROW_TOP && mouseY < f_97736_ + ROW_TOP + ROW_COUNT * ROW_HEIGHT) {
            scrollBy(scrollDelta > 0 ? -1 : 1);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    private void scrollBy(int delta) {
        // With 5 targets, scroll stays in 0 to 2. With fewer than three targets the upper bound is
        // negative, max picks 0, and both arrows are disabled.
        scroll = Math.max(0, Math.min(scroll + delta, targets.size() - ROW_COUNT));
        listUp.f_93623_ = scroll > 0;
        listDown.f_93623_ = scroll + ROW_COUNT < targets.size();
    }

    /**
     * Draws a one-pixel dark top and left edge, a light right and bottom edge, and the face color
     * inside. The three fills must run in this order because each paints over the last.
     */
    private static void bevel(PoseStack matrix, int x, int y, int w, int h, int face) {
        m_93172_(matrix, x, y, x + w, y + h, 0xFF373737);
        m_93172_(matrix, x + 1, y + 1, x + w, y + h, 0xFFEBEBEB);
        m_93172_(matrix, x + 1, y + 1, x + w - 1, y + h - 1, face);
    }
}
