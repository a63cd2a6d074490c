// Stand-in for JEI itself: once the client has its recipes, it loads the @JeiPlugin classes, calls their registration hooks, keeps what they registered and looks recipes up; its recipe view notes what it was asked to show.
package mezz.jei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IRecipeCategoriesLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

public final class Jei implements IJeiRuntime, IJeiHelpers, IFocusFactory, IRecipeManager, IRecipesGui,
        IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IGuiHandlerRegistration {
    /** A registered category with its recipes and the items that make them. */
    private record Category(IRecipeCategory<Object> category, List<Object> recipes, List<ItemStack> catalysts) {}

    private record Focus<V>(RecipeIngredientRole role, V value) implements IFocus<V> {}

    /** A click area of a screen, from its panel's corner, with the pages it opens. */
    private record ClickArea(Class<?> screen, int x, int y, int width, int height, RecipeType<?>[] types) {}

    private static Jei instance;
    private final Map<ResourceLocation, Category> categories = new LinkedHashMap<>();
    private final IGuiHelper gui = new GuiHelper();
    private final List<ClickArea> areas = new ArrayList<>();
    /** What the recipe view was asked to show since the last listing. */
    private final List<String> shown = new ArrayList<>();

    private Jei() {}

    public static Jei get() { return instance; }

    /** Loads the plugins and runs their hooks in JEI's order; returns the plugins and the categories with their recipe counts. */
    public static List<String> start() {
        instance = new Jei();
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : ModLoader.annotated("Lmezz/jei/api/JeiPlugin;")) {
            if (!type.isAnnotationPresent(JeiPlugin.class)) continue;
            // A plugin that cannot be built stops the whole start here, whereas JEI logs it and
            // loads the others.
            try {
                plugins.add((IModPlugin) type.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("JEI plugin " + type.getName() + " cannot be built", e);
            }
        }
        plugins.forEach(plugin -> plugin.registerCategories(instance));
        plugins.forEach(plugin -> plugin.registerRecipes(instance));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(instance));
        plugins.forEach(plugin -> plugin.registerGuiHandlers(instance));
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(instance));
        List<String> log = new ArrayList<>();
        plugins.forEach(plugin -> log.add("jei plugin " + plugin.getPluginUid()));
        instance.categories.forEach((id, c) -> log.add("jei category " + id + ": " + c.recipes().size() + " recipes"));
        return log;
    }

    @Override public IRecipeManager getRecipeManager() { return this; }
    @Override public IRecipesGui getRecipesGui() { return this; }
    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IGuiHelper getGuiHelper() { return gui; }
    @Override public IFocusFactory getFocusFactory() { return this; }
    /**
     * The ingredient type is dropped, so lookups match on the value alone; JEI keeps the type with
     * it.
     */
    @Override public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> type, V ingredient) { return new Focus<>(role, ingredient); }

    @SuppressWarnings("unchecked")
    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            ResourceLocation id = category.getRecipeType().getUid();
            if (categories.putIfAbsent(id, new Category((IRecipeCategory<Object>) category, new ArrayList<>(), new ArrayList<>())) != null)
                throw new IllegalArgumentException("A recipe category with the id " + id + " is already registered");
        }
    }

    private Category category(RecipeType<?> type) {
        Category category = categories.get(type.getUid());
        if (category == null) throw new IllegalArgumentException("No recipe category is registered for " + type.getUid());
        return category;
    }

    @Override public <T> void addRecipes(RecipeType<T> type, List<T> recipes) { category(type).recipes().addAll(recipes); }

    @Override public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) { for (RecipeType<?> type : types) category(type).catalysts().add(catalyst); }

    /** The recipe laid out by its category. */
    private static RecipeLayout layout(Category category, Object recipe) {
        RecipeLayout layout = new RecipeLayout();
        // The focus group is always empty here, whereas JEI passes the focuses the player looked
        // up.
        category.category().setRecipe(layout, recipe, layout);
        return layout;
    }

    /** The recipes of a category that the focus finds: those with it in a slot of its role (a catalyst slot counts as an input); for a use, every recipe of a category it makes. */
    private static List<Object> recipes(Category category, Focus<?> focus) {
        if (focus.role() == RecipeIngredientRole.INPUT && category.catalysts().stream().anyMatch(c -> c.m_41720_() == ((ItemStack) focus.value()).m_41720_()))
            return category.recipes();
        return category.recipes().stream().filter(recipe -> layout(category, recipe).slots.stream().anyMatch(slot -> (slot.role == focus.role()
                || focus.role() == RecipeIngredientRole.INPUT && slot.role == RecipeIngredientRole.CATALYST) && slot.holds(focus.value()))).toList();
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screen, int x, int y, int width, int height, RecipeType<?>... types) {
        for (RecipeType<?> type : types) category(type);
        areas.add(new ClickArea(screen, x, y, width, height, types));
    }

    /** A click on the open screen: inside a click area of it, the recipe view shows that area's pages. */
    public boolean click(Screen screen, double mouseX, double mouseY) {
        for (ClickArea area : areas) {
            if (!area.screen().isInstance(screen)) continue;
            AbstractContainerScreen<?> containerScreen = (AbstractContainerScreen<?>) screen;
            double x = mouseX - containerScreen.getGuiLeft(), y = mouseY - containerScreen.getGuiTop();
            if (x < area.x() || y < area.y() || x >= area.x() + area.width() || y >= area.y() + area.height()) continue;
            shown.add("the pages " + String.join(", ", Stream.of(area.types()).map(type -> type.getUid() + " (" + category(type).recipes().size() + ")").toList()));
            return true;
        }
        return false;
    }

    @Override
    public IRecipeCategoriesLookup createRecipeCategoryLookup() {
        return new IRecipeCategoriesLookup() {
            private final List<Focus<?>> focuses = new ArrayList<>();

            @Override
            public IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> limit) {
                limit.forEach(focus -> focuses.add((Focus<?>) focus));
                return this;
            }

            @Override
            public Stream<IRecipeCategory<?>> get() {
                return categories.values().stream().filter(c -> focuses.stream().allMatch(focus -> !recipes(c, focus).isEmpty())).map(Category::category);
            }
        };
    }

    @Override
    public <V> void show(IFocus<V> focus) {
        Focus<?> looked = (Focus<?>) focus;
        List<String> found = new ArrayList<>();
        categories.forEach((id, c) -> {
            int count = recipes(c, looked).size();
            if (count > 0) found.add(id + " (" + count + ")");
        });
        if (!found.isEmpty()) shown.add("the " + (looked.role() == RecipeIngredientRole.OUTPUT ? "recipes" : "uses") + " of " + looked.value() + ": " + String.join(", ", found));
    }

    /** What the recipe view was asked to show; then every category with its recipes, or for a held item the recipes that make it and those that use it. */
    public List<String> list(ItemStack held) {
        List<String> out = new ArrayList<>();
        shown.forEach(view -> out.add("recipe view showed " + view));
        shown.clear();
        if (held.m_41619_()) {
            categories.values().forEach(c -> describe(c, c.recipes(), out));
            return out;
        }
        for (RecipeIngredientRole role : List.of(RecipeIngredientRole.OUTPUT, RecipeIngredientRole.INPUT)) {
            out.add((role == RecipeIngredientRole.OUTPUT ? "recipes of " : "uses of ") + held + ":");
            int before = out.size();
            categories.values().forEach(c -> {
                List<Object> found = recipes(c, new Focus<>(role, held));
                if (!found.isEmpty()) describe(c, found, out);
            });
            if (out.size() == before) out.add("none");
        }
        return out;
    }

    /** A category as its page shows it: title, icon, catalysts, then each recipe's slots and what the category drew for it. */
    private static void describe(Category c, List<Object> recipes, List<String> out) {
        IRecipeCategory<Object> category = c.category();
        out.add("category " + category.getRecipeType().getUid() + " \"" + category.getTitle().getString() + "\" icon " + category.getIcon()
                + ", catalysts " + c.catalysts() + ": " + recipes.size() + (recipes.size() == 1 ? " recipe" : " recipes"));
        List<String> drawn = Minecraft.m_91087_().drawn;
        for (Object recipe : recipes) {
            RecipeLayout layout = layout(c, recipe);
            ResourceLocation id = category.getRegistryName(recipe);
            out.add("  " + (id == null ? "recipe" : id) + ": " + String.join("; ", layout.slots.stream().map(String::valueOf).toList()));
            int from = drawn.size();
            category.getBackground().draw(new PoseStack(), 0, 0);
            category.draw(recipe, layout, new PoseStack(), 0, 0);
            List<String> notes = drawn.subList(from, drawn.size());
            if (!notes.isEmpty()) out.add("    drew " + String.join("; ", notes));
            notes.clear();
        }
    }
}
