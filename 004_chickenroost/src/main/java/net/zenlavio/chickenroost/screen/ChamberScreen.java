/*
 * Draws a chamber machine's gas tanks as a paged grid, together with item slots, an output gas
 * gauge, a progress meter and an energy bar, and lets the player pick a recipe, install or remove
 * upgrades and toggle redstone. When the menu's valveSettings() is true, the screen runs a reduced
 * mode instead: the player clicks a tank to send that gas's id, or uses one button to send a null
 * id. Clicks reach the server in one of two ways: as numbered menu button actions through send(),
 * or as ChamberSelectionPacket messages through select(). updateButtons() recomputes visibility,
 * enabled state and labels from the menu on init and on every m_181908_ call. The showUpgrades and
 * showRecipes flags never both stay true, and either one replaces the tank grid with a panel.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.block.tile.MachineControls;
import net.zenlavio.chickenroost.chamber.ChamberMenu;
import net.zenlavio.chickenroost.chamber.ChamberRecipe;
import net.zenlavio.chickenroost.handlers.MachineWorkshopMenu;
import net.zenlavio.chickenroost.network.ChamberSelectionPacket;
import net.zenlavio.chickenroost.network.ModMessages;
import net.zenlavio.chickenroost.util.MachineConfig;

public final class ChamberScreen extends AbstractContainerScreen<ChamberMenu> {
    /**
     * Tanks per grid row; gasX spaces columns 12 px apart, so 18 columns span 216 px.
     */
    private static final int COLUMNS = 18;
    /**
     * Three full rows of COLUMNS; the paging buttons exist only when there are more gases than
     * this.
     */
    private static final int PER_PAGE = 54;
    private static final int LABEL = 0x404040;
    private static final int GAUGE_WIDTH = 10;
    private static final int GAUGE_HEIGHT = 21;
    private static final int RECIPE_ROWS = 3;
    /**
     * One remove button per upgrade type, indexed by ordinal; the same ordinal is the action
     * number the button sends.
     */
    private final Button[] remove = new Button[MachineControls.Upgrade.values().length];
    private final Button[] recipeButtons = new Button[RECIPE_ROWS];
    private MachineTabButton upgradesTab;
    private MachineTabButton redstoneTab;
    private Button install;
    private Button previous;
    private Button next;
    private Button recipesTab;
    private Button clearRecipe;
    private Button previousRecipe;
    private Button nextRecipe;
    private Button recipeGasOutput;
    private boolean showUpgrades;
    private boolean showRecipes;
    private int page;
    private int recipePage;
    /**
     * Refreshed in updateButtons so click handlers and tooltips index the same list that labelled
     * the recipe buttons.
     */
    private List<ChamberRecipe> recipes = List.of();

    public ChamberScreen(ChamberMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // These values size the background: m_7286_ draws the main panel at f_97735_, f_97736_,
        // f_97726_ wide and f_97727_ tall, and right() places the side widgets past that width.
        f_97726_ = 230;
        f_97727_ = 236;
        f_97730_ = 34;
        f_97731_ = 142;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // previous and next stay null when all gases fit on one page, which is why updateButtons
        // null-checks them. The last page is (size - 1) / PER_PAGE; for example 120 gases give 119
        // / 54 = 2, so pages 0 to 2.
        if (f_97732_.gases().size() > PER_PAGE) {
            previous = button(176, 5, 20, 14, new TextComponent("<"), () -> page = Math.max(0, page - 1));
            next = button(200, 5, 20, 14, new TextComponent(">"),
                    () -> page = Math.min((f_97732_.gases().size() - 1) / PER_PAGE, page + 1));
        }
        // In valve mode only the paging and drain buttons are built before returning, so the tabs,
        // upgrade buttons and recipe buttons stay null. Every later method that touches them first
        // checks valveSettings().
        if (f_97732_.valveSettings()) {
            recipeGasOutput = button(40, 125, 150, 15, label("drain.recipe"), () -> select(null));
            updateButtons();
            return;
        }
        // Both tabs sit just right of the panel, one aligned with its top edge and one with its
        // bottom edge; energyBounds fills the gap between them.
        upgradesTab = m_142416_(new MachineTabButton(right(), f_97736_,
                MachineWorkshopMenu.Page.UPGRADES, () -> {
                    showUpgrades = !showUpgrades;
                    showRecipes = false;
                    updateButtons();
                }));
        redstoneTab = m_142416_(new MachineTabButton(right(), f_97736_ + f_97727_ - MachineTabButton.SIZE,
                MachineWorkshopMenu.Page.REDSTONE, () -> send(ChamberMenu.TOGGLE_REDSTONE)));
        for (MachineControls.Upgrade type : MachineControls.Upgrade.values()) {
            int index = type.ordinal();
            // The lambda captures the local copy of the ordinal, so each button sends its own
            // upgrade index.
            remove[index] = button(150, 24 + index * 16, 64, 14, label("remove"), () -> send(index));
        }
        install = button(150, 75, 64, 15, new TranslatableComponent("roost.machine.install"), () -> send(ChamberMenu.INSTALL_UPGRADE));
        recipesTab = button(55, 127, 120, 14, label("recipe.choose"), () -> {
            showRecipes = !showRecipes;
            showUpgrades = false;
            updateButtons();
        });
        clearRecipe = button(150, 22, 64, 14, label("recipe.clear"), () -> select(null));
        // The page buttons change recipePage without bounds, and updateButtons then clamps it into
        // range.
        previousRecipe = button(15, 55, 17, 16, new TextComponent("<"), () -> {
            recipePage--;
            updateButtons();
        });
        nextRecipe = button(198, 55, 17, 16, new TextComponent(">"), () -> {
            recipePage++;
            updateButtons();
        });
        for (int row = 0; row < RECIPE_ROWS; row++) {
            // Copied into an effectively final local so each lambda keeps its own row.
            int index = row;
            recipeButtons[row] = button(36, 38 + row * 17, 158, 16, TextComponent.f_131282_, () -> {
                // The recipe index is worked out at click time from the current page; for example
                // page 1, row 2 gives 1 * 3 + 2 = 5. The size check ignores a row whose recipe is
                // no longer in the list.
                int choice = recipePage * RECIPE_ROWS + index;
                if (choice < recipes.size()) {
                    select(recipes.get(choice).id());
                }
            });
        }
        updateButtons();
    }

    private Button button(int x, int y, int w, int h, Component text, Runnable action) {
        // Positions are given relative to the panel origin and shifted by f_97735_ and f_97736_
        // here, so callers use panel coordinates.
        return m_142416_(new Button(f_97735_ + x, f_97736_ + y, w, h,
                text, clicked -> action.run()) {
            @Override
            public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partial) {
                // Draws a framed panel, then an inner fill inset by 3 px whose colour depends on
                // f_93623_ and, when that is set, on m_198029_. It then draws the text trimmed to
                // the width minus 8 and centred both ways.
                MachinePanel.panel(pose, f_93620_, f_93621_, f_93618_, f_93619_);
                m_93172_(pose, f_93620_ + 3, f_93621_ + 3, f_93620_ + f_93618_ - 3,
                        f_93621_ + f_93619_ - 3, f_93623_
                                ? (m_198029_() ? -5129793 : -8289919)
                                : -11053225);
                String label = ChamberScreen.this.f_96547_.m_92834_(m_6035_().getString(), f_93618_ - 8);
                m_93208_(pose, ChamberScreen.this.f_96547_, label, f_93620_ + f_93618_ / 2, f_93621_
                        + (f_93619_ - 8) / 2, f_93623_ ? 16777215 : 12303291);
            }
        });
    }

    private int right() {
        return f_97735_ + f_97726_ + 2;
    }

    private void send(int action) {
        // Sends a plain integer action through the menu id. The action number picks a remove
        // index, INSTALL_UPGRADE or TOGGLE_REDSTONE.
        f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, action);
    }

    private void select(ResourceLocation id) {
        ModMessages.sendToServer(new ChamberSelectionPacket(f_97732_.f_38840_, id));
    }

    private void updateButtons() {
        // Valve mode only has the drain button to update; it is enabled whenever selection() is
        // not 0.
        if (f_97732_.valveSettings()) {
            recipeGasOutput.f_93623_ = f_97732_.selection() != 0;
            return;
        }
        recipes = f_97732_.recipeChoices();
        // For example, 7 recipes give last = 6 / 3 = 2. An empty list gives -1 / 3, which
        // truncates to 0. Clamping keeps recipePage valid when the list shrinks or the page
        // buttons overshoot.
        int last = Math.max(0, (recipes.size() - 1) / RECIPE_ROWS);
        recipePage = Math.max(0, Math.min(last, recipePage));
        if (recipes.size() < 2) {
            showRecipes = false;
        }
        recipesTab.f_93624_ = recipes.size() > 1;
        recipesTab.m_93666_(label(showRecipes ? "recipe.back"
                : f_97732_.selection() == 0 ? "recipe.choose" : "recipe.change"));
        clearRecipe.f_93624_ = showRecipes;
        clearRecipe.f_93623_ = f_97732_.selection() > 0;
        previousRecipe.f_93624_ = nextRecipe.f_93624_ = showRecipes && last > 0;
        previousRecipe.f_93623_ = recipePage > 0;
        nextRecipe.f_93623_ = recipePage < last;
        for (int row = 0; row < RECIPE_ROWS; row++) {
            int index = recipePage * RECIPE_ROWS + row;
            Button button = recipeButtons[row];
            // A row is shown only while the recipe panel is open and the row maps to an existing
            // recipe. renderRecipeTooltip relies on this to index recipes without a bounds check.
            button.f_93624_ = showRecipes && index < recipes.size();
            if (button.f_93624_) {
                Component name = recipes.get(index).output().m_41786_();
                // selection() is read as 1-based, with 0 meaning no choice, so recipe index 2 is
                // marked when selection() is 3.
                String text = f_97732_.selection() == index + 1
                        ? "> " + name.getString() : name.getString();
                button.m_93666_(new TextComponent(text));
            }
        }
        for (MachineControls.Upgrade type : MachineControls.Upgrade.values()) {
            Button button = remove[type.ordinal()];
            button.f_93624_ = showUpgrades;
            button.f_93623_ = f_97732_.upgradeCount(type) > 0;
        }
        install.f_93624_ = showUpgrades;
        // Install is enabled only when the stack from m_142621_ is non-empty and MachineControls
        // maps its item to an upgrade slot.
        install.f_93623_ = !f_97732_.m_142621_().m_41619_()
                && MachineControls.upgradeSlot(f_97732_.m_142621_().m_41720_()) >= 0;
        if (previous != null) {
            // The paging buttons hide while either panel covers the tank grid.
            previous.f_93624_ = next.f_93624_ = !showUpgrades && !showRecipes;
        }
    }

    @Override
    protected void m_181908_() {
        // Rebuilding here keeps labels and enabled states following menu values that change after
        // init.
        updateButtons();
    }

    @Override
    protected boolean m_7467_(double x, double y, int left, int top, int button) {
        if (f_97732_.valveSettings()) {
            return super.m_7467_(x, y, left, top, button);
        }
        // A point counts only when super says so and it is not over either tab or the energy bar,
        // which all lie outside the main panel. Valve mode skips these checks because the tabs are
        // null there.
        return super.m_7467_(x, y, left, top, button) && !upgradesTab.bounds().contains(x, y)
                && !redstoneTab.bounds().contains(x, y) && !energyBounds().contains(x, y);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        // Only a left click (button 0) on a tank selects its gas; any other click falls through to
        // the normal handling.
        if (f_97732_.valveSettings() && button == 0) {
            int index = tankAt(x, y);
            if (index >= 0) {
                select(f_97732_.gases().get(index).getRegistryName());
                return true;
            }
        }
        return super.m_6375_(x, y, button);
    }

    @Override
    protected void m_7286_(PoseStack pose, float partial, int mouseX, int mouseY) {
        MachinePanel.panel(pose, f_97735_, f_97736_, f_97726_, f_97727_);
        MachinePanel.inventory(pose, f_97735_ + 34, f_97736_ + 153);

        // Either open panel replaces the tank grid, so no tanks are drawn or hit-tested under it.
        if (showUpgrades || showRecipes) {
            MachinePanel.panel(pose, f_97735_ + 8, f_97736_ + 20, f_97726_ - 16, 75);
        } else {
            for (int index = 0; index < visibleGases(); index++) {
                int tank = page * PER_PAGE + index;
                Gas gas = f_97732_.gases().get(tank);
                // Outlines the tank whose 1-based index matches selection().
                if (f_97732_.valveSettings() && f_97732_.selection() == tank + 1) {
                    m_93172_(pose, f_97735_ + gasX(index) - 1, f_97736_ + gasY(index) - 3,
                            f_97735_ + gasX(index) + GAUGE_WIDTH + 1,
                            f_97736_ + gasY(index) + GAUGE_HEIGHT + 1, -4684234);
                }
                chemical(pose, gas, f_97732_.gasAmount(tank), gasX(index), gasY(index),
                        GAUGE_WIDTH, GAUGE_HEIGHT);
                // A 2 px strip above each gauge in the gas's colour. The alpha byte is forced to
                // 0xff so the strip is always opaque.
                m_93172_(pose, f_97735_ + gasX(index) + 2, f_97736_ + gasY(index) - 2,
                        f_97735_ + gasX(index) + GAUGE_WIDTH - 2, f_97736_ + gasY(index),
                        0xff000000 | gas.getColorRepresentation());
            }
        }

        // Valve mode shows only the tank grid, without slots, gauge or meter.
        if (f_97732_.valveSettings()) {
            return;
        }

        slot(pose, ChamberMenu.ITEM_INPUT_X, ChamberMenu.SLOT_Y);
        slot(pose, ChamberMenu.ITEM_OUTPUT_X, ChamberMenu.SLOT_Y);
        slot(pose, ChamberMenu.GAS_CONTAINER_X, ChamberMenu.SLOT_Y);
        chemical(pose, f_97732_.outputGas(), f_97732_.outputAmount(), 181, 109, 14, 18);
        // progress() is read in thousandths, so 250 fills a quarter of the 48 px meter.
        MachinePanel.meter(pose, f_97735_ + 56, f_97736_ + 115, 48, 8,
                f_97732_.progress() / 1000.0, 2132889);
    }

    private Rectangle energyBounds() {
        // Fits between the two tabs with a 3 px gap on each side: it starts below the top tab, and
        // its height is the panel height minus both tab sizes and both gaps.
        return new Rectangle(right(), f_97736_ + MachineTabButton.SIZE + 3,
                18, f_97727_ - 2 * MachineTabButton.SIZE - 6);
    }

    @Override
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        super.m_7027_(pose, mouseX, mouseY);
        if (f_97732_.valveSettings()) {
            f_96547_.m_92889_(pose, label("drain.hint"), 8, 99, LABEL);
            int selected = f_97732_.selection();
            // Selections 1 to size name that gas. 0 shows the recipe label, and any other value,
            // including one past the list's end, shows the none label.
            Component target = selected > 0 && selected <= f_97732_.gases().size()
                    ? f_97732_.gases().get(selected - 1).getTextComponent()
                    : label(selected == 0 ? "drain.recipe" : "drain.none");
            TranslatableComponent line = new TranslatableComponent("roost.chamber.drain.selected", target);
            f_96547_.m_92883_(pose, f_96547_.m_92834_(line.getString(), f_97726_ - 16), 8, 112, LABEL);
            return;
        }

        f_96547_.m_92889_(pose, label("input"), 24, 99, LABEL);
        f_96547_.m_92889_(pose, label("output"), 104, 99, LABEL);
        f_96547_.m_92889_(pose, label("gas_output"), 168, 99, LABEL);
        if (f_97732_.ticks() > 0) {
            f_96547_.m_92889_(pose, seconds(), 61, 103, LABEL);
        }
        if (showRecipes) {
            f_96547_.m_92889_(pose, label("recipe.choose"), 15, 25, LABEL);
        } else if (showUpgrades) {
            for (MachineControls.Upgrade type : MachineControls.Upgrade.values()) {
                TranslatableComponent name = new TranslatableComponent("roost.machine.upgrade."
                        + type.name().toLowerCase(Locale.ROOT));
                // Each upgrade line shows its current count next to the cap that MachineConfig
                // gives for the chamber_valve key and that type.
                f_96547_.m_92889_(pose, new TranslatableComponent("roost.machine.upgrade_count", name,
                        f_97732_.upgradeCount(type), MachineConfig.cap("chamber_valve", type)), 15, 28
                        + type.ordinal() * 16, LABEL);
            }
            f_96547_.m_92883_(pose, f_96547_.m_92834_(label("hold_upgrade").getString(), 130),
                    15, 78, LABEL);
        }
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partial) {
        // Background first, then super, then the energy bar, so the bar lies on top of the widgets
        // drawn by super.
        m_7333_(pose);
        super.m_6305_(pose, mouseX, mouseY, partial);
        if (f_97732_.valveSettings()) {
            m_7025_(pose, mouseX, mouseY);
            renderTankTooltip(pose, mouseX, mouseY);
            return;
        }

        Rectangle area = energyBounds();
        MachinePanel.panel(pose, area.x, area.y, area.width, area.height);
        TankGauge.drawEnergy(pose, f_97732_.energy(), f_97732_.energyCapacity(),
                area.x + 3, area.y + 3, area.width - 6, area.height - 6);
        m_7025_(pose, mouseX, mouseY);
        // The tooltip checks form one chain, so at most one tooltip shows per frame and the first
        // matching area wins. Tank tooltips come last and only when no upgrade panel covers the
        // grid.
        if (upgradesTab.m_198029_()) {
            m_96602_(pose, upgradesTab.m_6035_(), mouseX, mouseY);
        } else if (redstoneTab.m_198029_()) {
            TranslatableComponent state = new TranslatableComponent("roost.machine.redstone."
                    + f_97732_.redstone().name().toLowerCase(Locale.ROOT));
            m_96602_(pose, new TranslatableComponent("roost.machine.page.state", redstoneTab.m_6035_(),
                    state), mouseX, mouseY);
        } else if (area.contains(mouseX, mouseY)) {
            m_96602_(pose, new TranslatableComponent("roost.chamber.energy",
                    f_97732_.energy(), f_97732_.energyCapacity()), mouseX, mouseY);
        } else if (inside(mouseX, mouseY, 181, 109, 14, 18)) {
            gasTooltip(pose, f_97732_.outputGas(), f_97732_.outputAmount(), mouseX, mouseY);
        } else if (inside(mouseX, mouseY, 56, 103, 48, 20) && f_97732_.ticks() > 0) {
            m_96602_(pose, new TranslatableComponent("roost.chamber.timer",
                    seconds(), f_97732_.ticks()), mouseX, mouseY);
        } else if (showUpgrades && install.m_198029_()) {
            m_96602_(pose, label("install_hint"), mouseX, mouseY);
        } else if (showRecipes) {
            renderRecipeTooltip(pose, mouseX, mouseY);
        } else if (!showUpgrades) {
            renderTankTooltip(pose, mouseX, mouseY);
        }
    }

    private int tankAt(double mouseX, double mouseY) {
        for (int i = 0; i < visibleGases(); i++) {
            // The hit box starts 2 px higher than the gauge to include the colour strip. The
            // returned index is absolute across pages, and -1 means none.
            if (inside(mouseX, mouseY, gasX(i), gasY(i) - 2, GAUGE_WIDTH, GAUGE_HEIGHT + 2)) {
                return page * PER_PAGE + i;
            }
        }
        return -1;
    }

    private void renderTankTooltip(PoseStack pose, int mouseX, int mouseY) {
        int tank = tankAt(mouseX, mouseY);
        if (tank >= 0) {
            gasTooltip(pose, f_97732_.gases().get(tank), f_97732_.gasAmount(tank), mouseX, mouseY);
        }
    }

    private void renderRecipeTooltip(PoseStack pose, int mouseX, int mouseY) {
        for (int row = 0; row < RECIPE_ROWS; row++) {
            if (recipeButtons[row].f_93624_ && recipeButtons[row].m_198029_()) {
                // The index is valid because updateButtons shows a row only when its index is
                // inside recipes.
                ChamberRecipe recipe = recipes.get(recipePage * RECIPE_ROWS + row);
                List<Component> lines = new ArrayList<>();
                lines.add(recipe.output().m_41786_());
                // Requirements are sorted by gas key so the lines keep a stable order. A gas the
                // menu has no tank for is left out.
                recipe.gases().entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(entry -> {
                    Gas gas = MekanismAPI.gasRegistry().getValue(entry.getKey());
                    int tank = f_97732_.gases().indexOf(gas);
                    if (tank >= 0) {
                        lines.add(new TranslatableComponent("roost.chamber.recipe.requirement",
                                gas.getTextComponent(), f_97732_.gasAmount(tank), entry.getValue()));
                    }
                });
                m_96597_(pose, lines, mouseX, mouseY);
                return;
            }
        }
    }

    private void gasTooltip(PoseStack pose, Gas gas, int amount, int mouseX, int mouseY) {
        // A null gas shows the empty label; the second line shows the amount against the shared
        // capacity().
        m_96597_(pose, List.of(gas == null ? label("empty") : gas.getTextComponent(),
                new TranslatableComponent("roost.chamber.volume", amount, f_97732_.capacity())),
                mouseX, mouseY);
    }

    private void chemical(PoseStack pose, Gas gas, int amount, int x, int y, int width, int height) {
        // With no gas, the gauge is drawn with a null icon and tint 0.
        TankGauge.drawChemical(pose, gas == null ? null : gas.getIcon(),
                gas == null ? 0 : gas.getTint(), amount, f_97732_.capacity(),
                f_97735_ + x, f_97736_ + y, width, height);
    }

    private int visibleGases() {
        // On the last page this counts only the remainder; for example 60 gases on page 1 give
        // min(6, 54) = 6.
        return Math.min(f_97732_.gases().size() - page * PER_PAGE, PER_PAGE);
    }

    private TextComponent seconds() {
        // Ticks are divided by 20 per second and shown to one decimal, so 50 ticks show as "2.5s".
        return new TextComponent(String.format(Locale.ROOT, "%.1fs", f_97732_.ticks() / 20.0));
    }

    private static TranslatableComponent label(String key) {
        return new TranslatableComponent("roost.chamber." + key);
    }

    private static int gasX(int index) {
        // Column is index mod 18; for example index 20 is column 2, so x = 7 + 24 = 31.
        return 7 + index % COLUMNS * 12;
    }

    private static int gasY(int index) {
        // Row is index / 18 with a 25 px row pitch; for example index 20 is row 1, so y = 47.
        return 22 + index / COLUMNS * 25;
    }

    private void slot(PoseStack pose, int x, int y) {
        MachinePanel.slot(pose, f_97735_ + x - 1, f_97736_ + y - 1, 18, 18, -8026747);
    }

    private boolean inside(double mx, double my, int x, int y, int width, int height) {
        // Half-open test in panel coordinates: the left and top edges are inside, and the right
        // and bottom edges are not.
        return mx >= f_97735_ + x && mx < f_97735_ + x + width
                && my >= f_97736_ + y && my < f_97736_ + y + height;
    }
}
