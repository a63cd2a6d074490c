/*
 * Shows a two-pane guide: a searchable, collapsible sidebar index built from a GuideCatalog, and
 * an article pane for the selected page with variant arrows and recipe, usage and blueprint
 * buttons. The constructor resolves the starting page and an optional variant. m_7856_ creates the
 * widgets and then syncs them through rebuildIndex, revealSelected, updateHistory and
 * updateActions, and show repeats those steps on every navigation. history and historyIndex form a
 * browser-style stack: select cuts off the forward entries and move walks the stack. rows is the
 * flat sidebar list that rendering, clicks and scrolling all index into, offset by navScroll.
 */
package net.zenlavio.chickenroost.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.integration.GuideRecipeViewer;

public final class FieldGuideScreen extends Screen {
    /**
     * Height of the top bar in pixels; sidebar rows begin 42 pixels below it, a value the drawing,
     * clicking and scrollbar code must all agree on.
     */
    private static final int HEADER = 37;
    private static final int ROW = 16;
    private static final int LIGHT = 0xFFE4E9DD;
    private static final int GREEN = 0xFFABD2AE;
    private final Screen previous;
    private final GuideCatalog catalog;
    /**
     * A row with a null page is a section header that toggles expansion; a row with a page is a
     * link to that page.
     */
    private record Nav(String title, ResourceLocation page, String section) {}
    private final List<ResourceLocation> history = new ArrayList<>();
    private final List<Nav> rows = new ArrayList<>();
    /**
     * Position of the current page within history; it starts at 0, on the entry the constructor
     * seeds.
     */
    private int historyIndex;
    private GuideCatalog.Page page;
    private EditBox search;
    private String query = "";
    /**
     * Section whose entries are listed while the query is empty; "" collapses every section.
     */
    private String expanded;
    private int navScroll;
    private int articleScroll;
    /**
     * Measured by renderArticle each frame and used only to clamp article scrolling, so it is 0
     * until the first frame is drawn.
     */
    private int articleHeight;
    private int sidebar;
    private Button back;
    private Button forward;
    private Button previousVariant;
    private Button nextVariant;
    private Button recipes;
    private Button uses;
    private Button blueprint;
    private int variant;
    /**
     * Message drawn under the action buttons when the recipe viewer opens nothing; it is cleared
     * on a variant change or a page change.
     */
    private String recipeStatus = "";

    public FieldGuideScreen(final Screen previous, final ResourceLocation initial) {
        this(previous, initial, null);
    }

    public FieldGuideScreen(final Screen previous, final ResourceLocation initial, final ResourceLocation member) {
        this(previous, initial, member, new GuideCatalog());
    }

    private FieldGuideScreen(final Screen previous, final ResourceLocation initial, final ResourceLocation member,
            final GuideCatalog catalog) {
        super(new TextComponent(catalog.text.label("_ui", "title")));
        this.catalog = catalog;
        this.previous = previous;
        page = catalog.get(initial);
        // With a member key, this preselects the variant whose item key equals it; with no match,
        // or a null member, variant stays 0.
        for (int index = 0; member != null && index < page.variants().size(); index++) {
            if (member.equals(ForgeRegistries.ITEMS.getKey(page.variants().get(index).m_41720_()))) {
                variant = index;
                break;
            }
        }
        // Seeds history with the resolved page id rather than initial, so an unknown key that fell
        // back to the index page records the index.
        history.add(page.id());
        expanded = page.section();
    }

    @Override
    protected void m_7856_() {
        // Sidebar is a third of the width, clamped to 120..216: a width of 480 gives 160, and a
        // width of 900 gives 216.
        sidebar = Mth.m_14045_(f_96543_ / 3, 120, 216);
        final TextComponent searchLabel = new TextComponent(ui("search"));
        search = m_142416_(new EditBox(f_96547_, 12, HEADER + 13, sidebar - 24, 19, searchLabel));
        // query is a field, so it survives a repeated m_7856_ call, and the box is refilled with
        // it. The hint text appears only while it is empty.
        search.m_94167_(query.isEmpty() ? searchLabel.getString() : null);
        search.m_94144_(query);
        // Every edit resets the sidebar scroll and rebuilds rows, because the row count can change
        // completely.
        search.m_94151_(text -> {
            query = text;
            search.m_94167_(text.isEmpty() ? searchLabel.getString() : null);
            navScroll = 0;
            rebuildIndex();
        });
        back = control(f_96543_ - 116, 10, 24, "<", () -> move(-1));
        forward = control(f_96543_ - 88, 10, 24, ">", () -> move(1));
        control(f_96543_ - 60, 10, 48, ui("close"), this::m_7379_);
        final int left = sidebar + 18;
        // Each action button takes half the space right of the sidebar, capped at 104: width 480
        // and sidebar 160 give left 178 and (480-178-24)/2 = 139, so 104.
        final int actionWidth = Math.min(104, (f_96543_ - left - 24) / 2);
        previousVariant = control(left, 98, 19, "<", () -> changeVariant(-1));
        nextVariant = control(f_96543_ - 35, 98, 19, ">", () -> changeVariant(1));
        recipes = control(left, 121, actionWidth, ui("recipes"), () -> openRecipes(false));
        uses = control(left + actionWidth + 6, 121, actionWidth, ui("uses"), () -> openRecipes(true));
        blueprint = control(left, 155, Math.min(165, f_96543_ - left - 16),
                new TranslatableComponent("roost.chamber.blueprint.button").getString(), ChamberBlueprintPreview::arm);
        // rebuildIndex must run first because revealSelected scans rows; updateHistory and
        // updateActions need the buttons created above to exist.
        rebuildIndex();
        revealSelected();
        updateHistory();
        updateActions();
    }

    private Button control(final int x, final int y, final int width, final String text, final Runnable press) {
        // Draws buttons by hand: the fill colour depends on f_93623_ and hover, a 1-pixel strip
        // forms the bottom edge, and the label is centred and clipped to the width minus 5.
        return m_142416_(new Button(x, y, width, ROW + 2, new TextComponent(text), clicked -> press.run()) {
            @Override
            public void m_6303_(final PoseStack pose, final int mouseX, final int mouseY, final float partial) {
                m_93172_(pose, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_,
                        f_93623_ ? (m_198029_() ? 0xFF425C50 : 0xFF2B4038) : 0xFF1A2722);
                m_93172_(pose, f_93620_, f_93621_ + f_93619_ - 1, f_93620_ + f_93618_, f_93621_ + f_93619_,
                        f_93623_ ? 0xFF628D74 : 0xFF263C32);
                m_93208_(pose, f_96547_, f_96547_.m_92834_(m_6035_().getString(), f_93618_ - 5),
                        f_93620_ + f_93618_ / 2, f_93621_ + 5, f_93623_ ? LIGHT : 0xFF78847C);
            }
        });
    }

    /**
     * With an empty query, each non-empty section adds a "+"/"-" header, and only the expanded
     * section lists its pages. With a query, headers are dropped and every section lists pages
     * that match the keyword or whose section label contains it.
     */
    private void rebuildIndex() {
        rows.clear();
        final String keyword = query.trim().toLowerCase(Locale.ROOT);
        for (String section : GuideCatalog.SECTIONS) {
            final List<GuideCatalog.Page> list = catalog.section(section);
            if (list.isEmpty()) continue;
            final String label = sectionLabel(section);
            if (keyword.isEmpty()) rows.add(new Nav((section.equals(expanded) ? "- " : "+ ") + label, null, section));
            if (!keyword.isEmpty() || section.equals(expanded)) {
                for (GuideCatalog.Page entry : list) {
                    final String title = entry.title().getString();
                    if (keyword.isEmpty() || entry.matches(keyword) || label.toLowerCase(Locale.ROOT).contains(keyword))
                        rows.add(new Nav(title, entry.id(), section));
                }
            }
        }
        // Clamps so the last screenful stays filled: 30 rows with 17 visible allow navScroll
        // 0..13.
        navScroll = Mth.m_14045_(navScroll, 0, Math.max(0, rows.size() - visibleRows()));
    }

    private int visibleRows() {
        // Height minus 88 pixels of chrome, divided into 16-pixel rows, with at least 1: a height
        // of 360 gives 17.
        return Math.max(1, (f_96544_ - 88) / ROW);
    }

    private void select(final ResourceLocation key) {
        // Reselecting the current page does nothing, so history never gains an adjacent duplicate.
        if (page.id().equals(key)) return;
        // Drops every forward entry before pushing, as a browser does after following a new link.
        history.subList(historyIndex + 1, history.size()).clear();
        history.add(key);
        historyIndex++;
        show(key);
    }

    private void move(final int step) {
        final int index = historyIndex + step;
        if (index < 0 || index >= history.size()) return;
        historyIndex = index;
        show(history.get(index));
    }

    /**
     * Shared by select and move, so it leaves history alone. It resets variant, status and article
     * scroll and expands the page's own section.
     */
    private void show(final ResourceLocation key) {
        page = catalog.get(key);
        expanded = page.section();
        variant = 0;
        recipeStatus = "";
        articleScroll = 0;
        rebuildIndex();
        revealSelected();
        updateHistory();
        updateActions();
    }

    /**
     * Scrolls only when the selected page's row is outside the visible window. A page with no row,
     * such as one filtered out by the query, leaves navScroll unchanged.
     */
    private void revealSelected() {
        for (int index = 0; index < rows.size(); index++) {
            if (page.id().equals(rows.get(index).page())
                    && (index < navScroll || index >= navScroll + visibleRows())) {
                // Centres the row, then clamps: index 40 with 17 visible rows in 50 gives 40-8 =
                // 32, within the maximum of 33.
                navScroll = Mth.m_14045_(index - visibleRows() / 2, 0, Math.max(0, rows.size() - visibleRows()));
                return;
            }
        }
    }

    private void updateHistory() {
        back.f_93623_ = historyIndex > 0;
        forward.f_93623_ = historyIndex + 1 < history.size();
    }

    private void updateActions() {
        final boolean grouped = page.variants().size() > 1;
        // Variant arrows appear only for pages with more than one variant.
        previousVariant.f_93624_ = nextVariant.f_93624_ = grouped;
        recipes.f_93624_ = uses.f_93624_ = hasRecipeActions();
        blueprint.f_93624_ = ChamberBlueprintPreview.available(page.id());
        // When the recipe buttons are hidden, the blueprint button moves up into their row at y
        // 121.
        blueprint.f_93621_ = hasRecipeActions() ? 154 : 121;
    }

    private boolean hasRecipeActions() {
        return !page.id().equals(GuideCatalog.INDEX) && !page.variants().isEmpty() && GuideRecipeViewer.available();
    }

    private void changeVariant(final int step) {
        // floorMod wraps in both directions: with 3 variants, stepping -1 from 0 gives 2.
        variant = Math.floorMod(variant + step, page.variants().size());
        recipeStatus = "";
    }

    private ItemStack selectedStack() {
        // Pages built from blocks alone have no variants; they yield the empty-stack constant,
        // which the renderer skips.
        return page.variants().isEmpty() ? ItemStack.f_41583_ : page.variants().get(variant);
    }

    private void openRecipes(final boolean usages) {
        recipeStatus = GuideRecipeViewer.open(selectedStack(), usages) ? "" : ui("no_recipes");
    }

    private String ui(final String key) {
        return catalog.text.label("_ui", key);
    }

    private String sectionLabel(final String section) {
        return catalog.text.label("_sections", section);
    }

    /**
     * Y where body text starts, chosen by which control rows are visible: blueprint plus recipes
     * 182, blueprint only 149, recipes only 155, variant arrows only 125, otherwise 109. The null
     * check covers calls made before m_7856_ has created the blueprint button.
     */
    private int bodyTop() {
        if (blueprint != null && blueprint.f_93624_) return hasRecipeActions() ? 182 : 149;
        if (hasRecipeActions()) return 155;
        return page.variants().size() > 1 ? 125 : 109;
    }

    @Override
    public void m_6305_(final PoseStack pose, final int mouseX, final int mouseY, final float partial) {
        m_93172_(pose, 0, 0, f_96543_, f_96544_, 0xFF18211D);
        m_93172_(pose, 0, 0, f_96543_, HEADER, 0xFF202E27);
        m_93172_(pose, 0, HEADER, sidebar, f_96544_, 0xFF24312A);
        m_93172_(pose, 0, HEADER - 2, f_96543_, HEADER, 0xFF60866B);
        m_93172_(pose, sidebar - 1, HEADER, sidebar, f_96544_, 0xFF496352);
        f_96547_.m_92889_(pose, f_96539_, 13.0F, 14.0F, LIGHT);
        renderIndex(pose, mouseX, mouseY);
        renderArticle(pose);
        RenderSystem.m_69465_();
        // Runs after both panes, so the widgets are drawn over the painted backgrounds.
        super.m_6305_(pose, mouseX, mouseY, partial);
    }

    private void renderIndex(final PoseStack pose, final int mouseX, final int mouseY) {
        if (rows.isEmpty()) f_96547_.m_92883_(pose, f_96547_.m_92834_(ui("no_matches"), sidebar - 24), 12, HEADER + 46, 0xFFBAC6B9);
        for (int line = 0; line < visibleRows() && line + navScroll < rows.size(); line++) {
            final Nav entry = rows.get(line + navScroll);
            final int y = HEADER + 42 + line * ROW;
            final boolean selected = page.id().equals(entry.page());
            final boolean hovered = mouseX >= 5 && mouseX < sidebar - 5 && mouseY >= y && mouseY < y + ROW;
            if (selected || hovered) {
                m_93172_(pose, 5, y, sidebar - 5, y + ROW, selected ? 0xFF395246 : 0xFF304239);
            }
            if (selected) m_93172_(pose, 5, y + 2, 7, y + ROW - 2, 0xFFA0C792);
            // Headers sit at x 12 in green; page links are indented to x 20.
            final int x = entry.page() == null ? 12 : 20;
            final String label = f_96547_.m_92834_(entry.title(), sidebar - x - 9);
            f_96547_.m_92883_(pose, label, x, y + 4, entry.page() == null ? GREEN : LIGHT);
        }
        // The scrollbar appears only on overflow. With 17 visible rows of 34, the track is 272 and
        // the thumb 17*272/34 = 136; at the maximum navScroll of 17 the thumb's top sits 136 below
        // the first row.
        if (rows.size() > visibleRows()) {
            final int track = visibleRows() * ROW;
            final int thumb = Math.max(9, visibleRows() * track / rows.size());
            final int y = HEADER + 42 + (track - thumb) * navScroll / (rows.size() - visibleRows());
            m_93172_(pose, sidebar - 4, y, sidebar - 2, y + thumb, 0xFF71967C);
        }
    }

    private void renderArticle(final PoseStack pose) {
        final int left = sidebar + 18, paneWidth = f_96543_ - left - 16, upper = HEADER + 15, body = bodyTop();
        f_96547_.m_92883_(pose, sectionLabel(page.section()), left, upper, GREEN);
        final String heading = f_96547_.m_92834_(page.title().getString(), paneWidth - 50);
        f_96547_.m_92883_(pose, heading, left, upper + 20, 0xFFF3F3E8);
        m_93172_(pose, left, upper + 39, f_96543_ - 16, upper + 40, 0xFF4A6954);
        // Draws the selected variant's icon at double scale in the top-right box, pushing and
        // popping the model-view stack so the scale does not leak into later drawing.
        if (!selectedStack().m_41619_()) {
            final int x = f_96543_ - 53, y = upper - 1;
            m_93172_(pose, x - 3, y - 3, x + 35, y + 34, 0xFF2A4035);
            final PoseStack modelView = RenderSystem.m_157191_();
            modelView.m_85836_();
            modelView.m_85837_(x, y, 0.0D);
            modelView.m_85841_(2.0F, 2.0F, 1.0F);
            RenderSystem.m_157182_();
            f_96542_.m_115123_(selectedStack(), 0, 0);
            modelView.m_85849_();
            RenderSystem.m_157182_();
        }
        if (page.variants().size() > 1) {
            // Counter such as "2/5"; the variant name gets the width left over after the counter
            // and the arrow buttons.
            final String number = variant + 1 + "/" + page.variants().size();
            final int nameWidth = paneWidth - 53 - f_96547_.m_92895_(number);
            f_96547_.m_92883_(pose, f_96547_.m_92834_(selectedStack().m_41786_().getString(), nameWidth),
                    left + 25, 103.0F, LIGHT);
            f_96547_.m_92883_(pose, number, left + paneWidth - 26 - f_96547_.m_92895_(number), 103.0F, GREEN);
        }
        if (!recipeStatus.isEmpty()) f_96547_.m_92883_(pose, f_96547_.m_92834_(recipeStatus, paneWidth), left, 143.0F, GREEN);
        final Window window = f_96541_.m_91268_();
        final double scale = window.m_85449_();
        // Clip box for the scrolling body, given in framebuffer pixels, so GUI coordinates are
        // multiplied by the window's scale factor. The height is clamped to 0 on very short
        // screens.
        RenderSystem.m_69488_((int) (left * scale), (int) (12 * scale), (int) ((paneWidth + 1) * scale),
                Math.max(0, (int) ((f_96544_ - body - 12) * scale)));
        int y = body - articleScroll;
        for (String paragraph : page.body()) {
            // Wraps to the pane width but never wider than 560, keeping long lines readable on
            // wide screens.
            for (FormattedCharSequence line : f_96547_.m_92923_(new TextComponent(paragraph), Math.min(560, paneWidth))) {
                f_96547_.m_92877_(pose, line, left, y, LIGHT);
                y += f_96547_.f_92712_ + 4;
            }
            y += f_96547_.f_92712_;
        }
        // Total content height, independent of the current scroll, because articleScroll is added
        // back.
        articleHeight = y - body + articleScroll;
        RenderSystem.m_69471_();
    }

    @Override
    public boolean m_6375_(final double x, final double y, final int mouseButton) {
        // Handles only left clicks inside the visible row band of the sidebar; clicks below the
        // last row fall through to the widgets.
        if (mouseButton == 0 && x >= 5 && x < sidebar - 5 && y >= HEADER + 42 && y < HEADER + 42 + visibleRows() * ROW) {
            final int index = navScroll + (int) (y - HEADER - 42) / ROW;
            if (index < rows.size()) {
                final Nav row = rows.get(index);
                if (row.page() == null) {
                    // Clicking the expanded header collapses everything; clicking any other header
                    // expands that section alone.
                    expanded = row.section().equals(expanded) ? "" : row.section();
                    rebuildIndex();
                } else select(row.page());
                return true;
            }
        }
        return super.m_6375_(x, y, mouseButton);
    }

    @Override
    public boolean m_6050_(final double x, final double y, final double amount) {
        // Only the sign of the scroll amount counts. The sidebar moves 3 rows per notch; the
        // article moves three text lines plus 2 pixels, bounded by content height minus the
        // visible body height.
        if (x < sidebar) navScroll = Mth.m_14045_(navScroll - (int) Math.signum(amount) * 3, 0,
                Math.max(0, rows.size() - visibleRows()));
        else articleScroll = Mth.m_14045_(articleScroll - (int) Math.signum(amount) * (f_96547_.f_92712_ * 3 + 2), 0,
                Math.max(0, articleHeight - (f_96544_ - bodyTop() - 12)));
        return true;
    }

    @Override
    public void m_96624_() { search.m_94120_(); }

    /**
     * Closing returns to the screen that opened the guide.
     */
    @Override
    public void m_7379_() { f_96541_.m_91152_(previous); }

    @Override
    public boolean m_7043_() { return false; }
}
