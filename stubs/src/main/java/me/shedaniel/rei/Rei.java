// Stand-in for REI itself: once the client has its recipes, it loads the @REIPluginClient classes, calls their hooks in REI's order, fills the displays from the client's recipes through the plugins' fillers, keeps the screens' exclusion zones and click areas, and looks displays up by an entry; its recipe view notes what it was asked to show.
package me.shedaniel.rei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.comparison.ComparisonContext;
import me.shedaniel.rei.api.common.entry.type.EntryDefinition;
import me.shedaniel.rei.api.common.entry.type.EntryType;
import me.shedaniel.rei.api.common.entry.type.EntryTypeRegistry;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.forge.REIPluginClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.ModLoader;

public final class Rei implements CategoryRegistry, DisplayRegistry, EntryRegistry, ScreenRegistry, ExclusionZones, EntryTypeRegistry {
    /** A category with its workstations and the displays filled for it. */
    private record Category(DisplayCategory<Display> category, List<EntryStack<?>> workstations, List<Display> displays) {}

    private record Filler(Class<?> type, Function<Object, Collection<? extends Display>> displays) {}

    private record ClickArea(Class<?> screen, Rectangle area, CategoryIdentifier<?>[] categories) {}

    private record Zones(Class<?> screen, Function<Object, Collection<Rectangle>> zones) {}

    private static Rei instance;
    private final Map<ResourceLocation, EntryDefinition<?>> types = new LinkedHashMap<>();
    private final List<EntryStack<?>> entries = new ArrayList<>();
    private final Map<CategoryIdentifier<?>, Category> categories = new LinkedHashMap<>();
    private final List<Filler> fillers = new ArrayList<>();
    private final List<ClickArea> areas = new ArrayList<>();
    private final List<Zones> zones = new ArrayList<>();
    /** What the recipe view was asked to show since the last listing. */
    private final List<String> shown = new ArrayList<>();

    private Rei() {}

    public static Rei get() { return instance; }

    /** Loads the plugins and runs their hooks in REI's order; returns the plugins, the entries they added and the categories with their display counts. */
    public static List<String> start() {
        instance = new Rei();
        List<REIClientPlugin> plugins = new ArrayList<>();
        List<String> log = new ArrayList<>();
        for (Class<?> type : ModLoader.annotated("Lme/shedaniel/rei/forge/REIPluginClient;")) {
            if (!type.isAnnotationPresent(REIPluginClient.class)) continue;
            try {
                plugins.add((REIClientPlugin) type.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("REI plugin " + type.getName() + " cannot be built", e);
            }
            log.add("rei plugin " + type.getName());
        }
        // Plugins run in the order they are found, and only these hooks are called. REI sorts
        // plugins by priority and has further hooks, such as registerTransferHandlers.
        plugins.forEach(plugin -> plugin.registerEntryTypes(instance));
        plugins.forEach(plugin -> plugin.registerEntries(instance));
        plugins.forEach(plugin -> plugin.registerCategories(instance));
        plugins.forEach(plugin -> plugin.registerDisplays(instance));
        // The fillers turn each of the client's recipes into the displays they make of it.
        for (Recipe<?> recipe : Minecraft.m_91087_().f_91073_.m_7465_().recipes.values())
            for (Filler filler : instance.fillers)
                if (filler.type().isInstance(recipe)) filler.displays().apply(recipe).forEach(display -> instance.category(display.getCategoryIdentifier()).displays().add(display));
        plugins.forEach(plugin -> plugin.registerScreens(instance));
        if (!instance.entries.isEmpty()) log.add("rei entries added: " + instance.entries);
        instance.categories.forEach((id, c) -> log.add("rei category " + id + ": " + c.displays().size() + " displays"));
        return log;
    }

    private Category category(CategoryIdentifier<?> id) {
        Category category = categories.get(id);
        if (category == null) throw new IllegalArgumentException("No category is registered for " + id);
        return category;
    }

    @Override public <T> void register(EntryType<T> type, EntryDefinition<T> definition) { types.put(type.getId(), definition); }
    @Override public void addEntry(EntryStack<?> entry) { entries.add(entry); }

    @SuppressWarnings("unchecked")
    @Override
    public void add(DisplayCategory<?> category) {
        if (categories.putIfAbsent(category.getCategoryIdentifier(), new Category((DisplayCategory<Display>) category, new ArrayList<>(), new ArrayList<>())) != null)
            throw new IllegalArgumentException("A category with the id " + category.getCategoryIdentifier() + " is already registered");
    }

    @Override public void addWorkstations(CategoryIdentifier<?> id, EntryStack<?>... workstations) { category(id).workstations().addAll(List.of(workstations)); }

    @SuppressWarnings("unchecked")
    @Override
    public <T, D extends Display> void registerFiller(Class<T> type, Function<? super T, D> filler) {
        fillers.add(new Filler(type, recipe -> List.of(filler.apply((T) recipe))));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, D extends Display> void registerDisplaysFiller(Class<T> type, Function<? super T, ? extends Collection<D>> filler) {
        fillers.add(new Filler(type, recipe -> filler.apply((T) recipe)));
    }

    @Override public ExclusionZones exclusionZones() { return this; }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void register(Class<? extends T> screen, Function<T, Collection<Rectangle>> provider) {
        zones.add(new Zones(screen, (Function<Object, Collection<Rectangle>>) provider));
    }

    @Override
    public <C extends AbstractContainerScreen<?>> void registerContainerClickArea(Rectangle area, Class<? extends C> screen, CategoryIdentifier<?>... ids) {
        for (CategoryIdentifier<?> id : ids) category(id);
        areas.add(new ClickArea(screen, area, ids));
    }

    /** Whether entries of the type are REI's own (items and fluids). */
    public boolean builtIn(EntryType<?> type) { return type.getId().equals(EntryStacks.ITEM.getId()) || type.getId().equals(EntryStacks.FLUID.getId()); }

    /** The definition a plugin registered for the type, or null. */
    public EntryDefinition<?> definition(EntryType<?> type) { return types.get(type.getId()); }

    /** Whether two entries are one: the same item or fluid, whatever the amount, or equal by their type's definition. */
    @SuppressWarnings("unchecked")
    private boolean same(EntryStack<?> a, EntryStack<?> b) {
        if (!a.getType().getId().equals(b.getType().getId())) return false;
        if (a.getValue() instanceof ItemStack x && b.getValue() instanceof ItemStack y) return x.m_41720_() == y.m_41720_();
        if (a.getValue() instanceof FluidStack x && b.getValue() instanceof FluidStack y) return x.getFluid() == y.getFluid();
        EntryDefinition<Object> definition = (EntryDefinition<Object>) definition(a.getType());
        return definition != null && definition.equals(a.getValue(), b.getValue(), ComparisonContext.FUZZY);
    }

    private boolean holds(List<EntryIngredient> ingredients, EntryStack<?> stack) {
        return ingredients.stream().anyMatch(ingredient -> ingredient.stream().anyMatch(entry -> same(entry, stack)));
    }

    /** The displays of a category that make the entry, or that use it (all of them where it is a workstation). */
    private List<Display> find(Category category, EntryStack<?> stack, boolean usages) {
        if (usages && category.workstations().stream().anyMatch(w -> same(w, stack))) return category.displays();
        return category.displays().stream().filter(d -> holds(usages ? d.getInputEntries() : d.getOutputEntries(), stack)).toList();
    }

    /** What the view search opens: the recipes or usages found, noted; false when there are none. */
    public boolean open(List<EntryStack<?>> recipesFor, List<EntryStack<?>> usagesFor) {
        boolean opened = false;
        for (boolean usages : new boolean[] { false, true })
            for (EntryStack<?> stack : usages ? usagesFor : recipesFor) {
                List<String> found = new ArrayList<>();
                categories.forEach((id, c) -> {
                    int count = find(c, stack, usages).size();
                    if (count > 0) found.add(id + " (" + count + ")");
                });
                if (found.isEmpty()) continue;
                shown.add("the " + (usages ? "usages" : "recipes") + " of " + stack + ": " + String.join(", ", found));
                opened = true;
            }
        return opened;
    }

    /** A click on the open screen: inside a click area of it, the recipe view shows that area's categories. */
    public boolean click(Screen screen, double mouseX, double mouseY) {
        for (ClickArea area : areas) {
            if (!area.screen().isInstance(screen)) continue;
            AbstractContainerScreen<?> containerScreen = (AbstractContainerScreen<?>) screen;
            double x = mouseX - containerScreen.getGuiLeft(), y = mouseY - containerScreen.getGuiTop();
            Rectangle r = area.area();
            if (x < r.getX() || y < r.getY() || x >= r.getX() + r.getWidth() || y >= r.getY() + r.getHeight()) continue;
            shown.add("the categories " + String.join(", ", Stream.of(area.categories()).map(id -> id + " (" + category(id).displays().size() + ")").toList()));
            return true;
        }
        return false;
    }

    /** What the recipe view showed; the areas of the open screen the overlay keeps clear of; then every category with its displays, or for a held item the displays that make it and those that use it. */
    public List<String> list(ItemStack held, Screen screen) {
        List<String> out = new ArrayList<>();
        shown.forEach(view -> out.add("recipe view showed " + view));
        shown.clear();
        if (screen != null) {
            List<String> clear = new ArrayList<>();
            for (Zones z : zones)
                if (z.screen().isInstance(screen)) z.zones().apply(screen).forEach(r -> clear.add(r.getX() + "," + r.getY() + " " + r.getWidth() + "x" + r.getHeight()));
            if (!clear.isEmpty()) out.add("the overlay keeps clear of " + String.join("; ", clear));
        }
        if (held.m_41619_()) {
            categories.values().forEach(c -> describe(c, c.displays(), out));
            return out;
        }
        EntryStack<ItemStack> stack = EntryStacks.of(held);
        for (boolean usages : new boolean[] { false, true }) {
            out.add((usages ? "usages of " : "recipes of ") + held + ":");
            int before = out.size();
            categories.values().forEach(c -> {
                List<Display> found = find(c, stack, usages);
                if (!found.isEmpty()) describe(c, found, out);
            });
            if (out.size() == before) out.add("none");
        }
        return out;
    }

    /** A category as REI shows it: title, icon, workstations, then each display laid out by the category, its widgets as they drew. */
    private static void describe(Category c, List<Display> displays, List<String> out) {
        DisplayCategory<Display> category = c.category();
        out.add("category " + category.getCategoryIdentifier() + " \"" + category.getTitle().getString() + "\" icon " + category.getIcon()
                + ", workstations " + c.workstations() + ": " + displays.size() + (displays.size() == 1 ? " display" : " displays"));
        List<String> drawn = Minecraft.m_91087_().drawn;
        for (Display display : displays) {
            int from = drawn.size();
            for (Widget widget : category.setupDisplay(display, new Rectangle(0, 0, category.getDisplayWidth(display), category.getDisplayHeight())))
                widget.render(new PoseStack(), 0, 0, 0);
            List<String> notes = drawn.subList(from, drawn.size());
            out.add("  " + display.getDisplayLocation().map(String::valueOf).orElse("display") + ": " + String.join("; ", notes));
            notes.clear();
        }
    }
}
