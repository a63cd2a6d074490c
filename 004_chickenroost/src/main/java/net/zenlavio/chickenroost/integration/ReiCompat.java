/*
 * Plugs the mod's recipes into Roughly Enough Items through the REI callbacks, each of which
 * registers one kind of thing: entry types, entries, categories, displays, then screen areas. A
 * category and its displays are tied together by sharing one CategoryIdentifier constant, passed
 * both when the category is added and when a recipe is turned into a display. Roost recipes are
 * filled through a list-returning filler that adds a TankDisplay whenever TankRecipeView.of yields
 * a view, and each TankDisplay chooses the fluid or gas category itself. The Mekanism gas entries
 * and chamber category are gated on ModList reporting the mod loaded, and the gas roost parts are
 * gated on ModBlocks.GAS_ROOST being non-null. The three category types draw their widgets at
 * fixed offsets from the bounds REI hands them.
 */
package net.zenlavio.chickenroost.integration;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.type.EntryTypeRegistry;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.forge.REIPluginClient;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fml.ModList;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.chamber.Chamber;
import net.zenlavio.chickenroost.chamber.ChamberRecipe;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.recipes.Breeder_Recipe;
import net.zenlavio.chickenroost.recipes.HydrochamberRecipe;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;
import net.zenlavio.chickenroost.recipes.Soul_Breeder_Recipe;
import net.zenlavio.chickenroost.recipes.Soul_Extractor_Recipe;
import net.zenlavio.chickenroost.recipes.ThrowEggRecipe;
import net.zenlavio.chickenroost.recipes.Trainer_Recipe;
import net.zenlavio.chickenroost.screen.AutomationScreen;
import net.zenlavio.chickenroost.screen.Breeder_Screen;
import net.zenlavio.chickenroost.screen.ChamberScreen;
import net.zenlavio.chickenroost.screen.FactoryScreen;
import net.zenlavio.chickenroost.screen.MachineContainerScreen;
import net.zenlavio.chickenroost.screen.ResourceStorageScreen;
import net.zenlavio.chickenroost.screen.Roost_Screen;
import net.zenlavio.chickenroost.screen.NewSoulBreederScreen;
import net.zenlavio.chickenroost.screen.Soul_Extractor_Screen;
import net.zenlavio.chickenroost.screen.TankRoostScreen;
import net.zenlavio.chickenroost.screen.Trainer_Screen;
import net.zenlavio.chickenroost.screen.UtilityMachineScreen;

/**
 * Roughly Enough Items integration: recipe categories, displays, workstations,
 * click areas and exclusion zones for the mod's machines, plus Mekanism gas
 * entries when Mekanism is loaded. Roost recipes with a tank result get a
 * second page showing the fluid or gas output.
 */
@REIPluginClient
public final class ReiCompat implements REIClientPlugin {
    /**
     * These six categories all use the shared Display class and the "chicken_roost" namespace
     * through id(); each constant is passed both to add() in registerCategories and to the
     * matching filler in registerDisplays.
     */
    private static final CategoryIdentifier<Display> ROOST = id("roost_output");
    private static final CategoryIdentifier<Display> BREEDER = id("basic_breeding");
    private static final CategoryIdentifier<Display> TRAINER = id("trainer_output");
    private static final CategoryIdentifier<Display> EXTRACTOR = id("soul_extraction");
    private static final CategoryIdentifier<Display> EGG = id("throwegg");
    private static final CategoryIdentifier<Display> SOUL_BREEDER = id("soul_breeding");
    /**
     * Built with CategoryIdentifier.of directly because id() only produces identifiers typed for
     * Display, while these carry HydroDisplay or TankDisplay.
     */
    private static final CategoryIdentifier<HydroDisplay> HYDRO =
            CategoryIdentifier.of("chicken_roost", "hydrochamber");
    private static final CategoryIdentifier<TankDisplay> FLUID =
            CategoryIdentifier.of("chicken_roost", "fluid_roost");
    private static final CategoryIdentifier<TankDisplay> GAS =
            CategoryIdentifier.of("chicken_roost", "gas_roost");

    /**
     * Opens REI on the stack's recipes, falling back to its uses when no
     * recipe view opens; with {@code usages} set it opens the uses directly.
     */
    static boolean openFromGuide(ItemStack stack, boolean usages) {
        // When recipes are asked for and open() returns false, the || falls through to a recursive
        // call with usages set, which takes the first branch and cannot recurse again.
        ViewSearchBuilder query = ViewSearchBuilder.builder();
        var entry = EntryStacks.of(stack);
        return usages ? query.addUsagesFor(entry).open()
                : query.addRecipesFor(entry).open() || openFromGuide(stack, true);
    }

    @Override
    public void registerEntryTypes(EntryTypeRegistry registry) {
        // The gas entry type is registered here so that registerEntries, guarded by the same
        // check, can add entries of that type.
        if (ModList.get().isLoaded("mekanism")) {
            registry.register(ReiGasEntry.TYPE, new ReiGasEntry());
        }
    }

    @Override
    public void registerEntries(EntryRegistry registry) {
        if (ModList.get().isLoaded("mekanism")) {
            // Adds one entry per registered gas, each as a stack of 1000; gases reporting
            // isEmptyType are skipped, so the empty placeholder never shows in the list.
            for (Gas gas : MekanismAPI.gasRegistry().getValues()) {
                if (!gas.isEmptyType()) {
                    registry.addEntry(ReiGasEntry.of(new GasStack(gas, 1000L)));
                }
            }
        }
    }

    @Override
    public void registerCategories(CategoryRegistry registry) {
        // Arguments after the workstation are display width, arrow offset, output offset and then
        // one offset per input, all relative to an anchor 41 left of the display centre; for ROOST
        // with a centre x of 100 the anchor is 59, so inputs sit at 63 and 43, the arrow at 119
        // and the output at 149.
        add(registry, ROOST, "block.chicken_roost.roost", ModBlocks.ROOST.get(), 150, 60,
                90, 4, -16);
        add(registry, BREEDER, "block.chicken_roost.breeder", ModBlocks.BREEDER.get(),
                150, 60, 90, 4, -16, 24);
        // Only one input offset here, so Category draws at most the first ingredient of a trainer
        // recipe.
        add(registry, TRAINER, "block.chicken_roost.trainer", ModBlocks.TRAINER.get(),
                150, 60, 90, -16);
        add(registry, EXTRACTOR, "block.chicken_roost.soul_extractor",
                ModBlocks.SOUL_EXTRACTOR.get(), 150, 60, 90, 4);
        // The throw-egg category is narrower (70) and uses the chicken stick item as its icon and
        // workstation rather than a machine block.
        add(registry, EGG, "roost_chicken.interface.throwegg",
                ModItems.CHICKEN_STICK.get(), 70, 30, 55, 10);
        add(registry, SOUL_BREEDER, "block.chicken_roost.soul_breeder",
                ModBlocks.SOUL_BREEDER.get(), 150, 60, 90, -16, 4);
        // The hydrochamber block comes from the utility machine map by kind; its m_49954_()
        // component becomes the title, and the same stack serves as icon and workstation.
        UtilityMachineBlock hydro = UtilityBlocks.MACHINES.get(UtilityMachineBlock.Kind.HYDRO).get();
        var hydroIcon = EntryStacks.of(hydro);
        registry.add(new HydroCategory(hydro.m_49954_(), hydroIcon));
        registry.addWorkstations(HYDRO, hydroIcon);
        addTank(registry, FLUID, ModBlocks.FLUID_ROOST.get());
        // GAS_ROOST can be null, so the gas category exists only when that block does;
        // registerScreens checks the same condition before pointing a click area at GAS.
        if (ModBlocks.GAS_ROOST != null) {
            addTank(registry, GAS, ModBlocks.GAS_ROOST.get());
        }
        // The chamber category and all four of its workstations (terminal, frame, glass, valve)
        // are added only with Mekanism loaded, matching the chamber display filler below.
        if (ModList.get().isLoaded("mekanism")) {
            registry.add(new ChamberReiCategory(EntryStacks.of(Chamber.TERMINAL.get())));
            registry.addWorkstations(ChamberReiCategory.ID, EntryStacks.of(Chamber.TERMINAL.get()),
                    EntryStacks.of(Chamber.FRAME.get()), EntryStacks.of(Chamber.GLASS.get()),
                    EntryStacks.of(Chamber.VALVE.get()));
        }
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        registry.registerFiller(HydrochamberRecipe.class, HydroDisplay::new);
        // The standard roost display is always first in the list; a second, TankDisplay, is
        // appended only when TankRecipeView.of returns a non-null view for the recipe.
        registry.registerDisplaysFiller(Roost_Recipe.class, recipe -> {
            Display standard = new Display(ROOST, recipe);
            TankRecipeView tank = TankRecipeView.of(recipe);
            return tank == null ? List.of(standard) : List.of(standard, new TankDisplay(tank));
        });
        registry.registerFiller(Breeder_Recipe.class, recipe -> new Display(BREEDER, recipe));
        registry.registerFiller(Trainer_Recipe.class, recipe -> new Display(TRAINER, recipe));
        registry.registerFiller(Soul_Extractor_Recipe.class,
                recipe -> new Display(EXTRACTOR, recipe));
        registry.registerFiller(ThrowEggRecipe.class, recipe -> new Display(EGG, recipe));
        registry.registerFiller(Soul_Breeder_Recipe.class,
                recipe -> new Display(SOUL_BREEDER, recipe));
        // Chamber displays are filled under the same Mekanism check that registered their
        // category.
        if (ModList.get().isLoaded("mekanism")) {
            registry.registerFiller(ChamberRecipe.class, ChamberReiCategory.ChamberDisplay::new);
        }
    }

    @Override
    public void registerScreens(ScreenRegistry registry) {
        // Each of these screens reports extra areas through machineExtraAreas, which
        // machineExclusion turns into exclusion zones so REI's overlay stays clear of them.
        machineExclusion(registry, UtilityMachineScreen.class);
        machineExclusion(registry, AutomationScreen.class);
        machineExclusion(registry, Breeder_Screen.class);
        machineExclusion(registry, Roost_Screen.class);
        machineExclusion(registry, Trainer_Screen.class);
        machineExclusion(registry, Soul_Extractor_Screen.class);
        machineExclusion(registry, TankRoostScreen.class);
        machineExclusion(registry, FactoryScreen.class);
        // This screen exposes one java.awt rectangle for its side tabs, copied field by field into
        // REI's Rectangle type.
        registry.exclusionZones().register(ResourceStorageScreen.class, screen -> {
            java.awt.Rectangle area = screen.sideTabBounds();
            return List.of(new Rectangle(area.x, area.y, area.width, area.height));
        });
        // Clicking these areas of each machine screen opens REI on that
        // machine's categories.
        registry.registerContainerClickArea(new Rectangle(74, 18, 32, 20),
                Roost_Screen.class, ROOST);
        registry.registerContainerClickArea(new Rectangle(55, 41, 34, 20),
                Breeder_Screen.class, BREEDER);
        registry.registerContainerClickArea(new Rectangle(60, 40, 40, 16),
                Trainer_Screen.class, TRAINER);
        registry.registerContainerClickArea(new Rectangle(60, 40, 40, 16),
                Soul_Extractor_Screen.class, EXTRACTOR);
        registry.registerContainerClickArea(new Rectangle(59, 41, 40, 10),
                NewSoulBreederScreen.class, SOUL_BREEDER);
        // With a gas roost present, clicking the tank roost arrow opens both tank categories;
        // without it only FLUID is listed, so the click area never names the unregistered GAS
        // category.
        if (ModBlocks.GAS_ROOST != null) {
            registry.registerContainerClickArea(new Rectangle(77, 39, 24, 17),
                    TankRoostScreen.class,
                    FLUID, GAS);
        } else {
            registry.registerContainerClickArea(new Rectangle(77, 39, 24, 17),
                    TankRoostScreen.class,
                    FLUID);
        }
        if (ModList.get().isLoaded("mekanism")) {
            registry.registerContainerClickArea(new Rectangle(56, 114, 48, 10),
                    ChamberScreen.class,
                    ChamberReiCategory.ID);
        }
    }

    private static <T extends MachineContainerScreen<?>>
    void machineExclusion(ScreenRegistry registry, Class<T> screen) {
        // The bound on T limits this to screens that expose machineExtraAreas; each returned area
        // is copied into an REI Rectangle and collected into the zone list.
        registry.exclusionZones().register(screen, host -> host.machineExtraAreas().stream()
                .map(area -> new Rectangle(area.x, area.y, area.width, area.height)).toList());
    }

    private static CategoryIdentifier<Display> id(String name) {
        return CategoryIdentifier.of("chicken_roost", name);
    }

    /**
     * The same icon stack is used as the category icon and registered as its workstation, so the
     * machine is shown as where the recipes run.
     */
    private static void add(CategoryRegistry registry, CategoryIdentifier<Display> id, String title,
                            ItemLike workstation, int width, int arrow,
                            int output, int... inputs) {
        var icon = EntryStacks.of(workstation);
        registry.add(new Category(id, new TranslatableComponent(title), icon, width, arrow, output, inputs));
        registry.addWorkstations(id, icon);
    }

    private static void addTank(CategoryRegistry registry, CategoryIdentifier<TankDisplay> id,
                                Block machine) {
        var icon = EntryStacks.of(machine);
        registry.add(new TankCategory(id, machine.m_49954_(), icon));
        registry.addWorkstations(id, icon);
    }

    /**
     * One record serves all six Display categories; inputs holds an x offset for each input slot,
     * in the order of the display's input entries.
     */
    private record Category(CategoryIdentifier<Display> id, Component title, Renderer icon,
                            int width, int arrow, int output, int[] inputs)
            implements DisplayCategory<Display> {
        @Override public CategoryIdentifier<Display> getCategoryIdentifier() { return id; }
        @Override public Component getTitle() { return title; }
        @Override public Renderer getIcon() { return icon; }
        @Override public int getDisplayHeight() { return 25; }
        @Override public int getDisplayWidth(Display display) { return width; }

        @Override
        public List<Widget> setupDisplay(Display display, Rectangle bounds) {
            // Subtracting 8 from the centre y puts the 16-pixel slot row on the vertical middle of
            // the 25-high display; every offset is added to the x anchor.
            int x = bounds.getCenterX() - 41;
            int y = bounds.getCenterY() - 8;
            List<Widget> widgets = new ArrayList<>();
            widgets.add(Widgets.createRecipeBase(bounds));
            widgets.add(Widgets.createArrow(new Point(x + arrow, y)).animationDurationTicks(60));
            // Looping to the smaller count means ingredients beyond the configured offsets are not
            // drawn, and offsets without a matching ingredient stay empty.
            for (int i = 0; i < Math.min(inputs.length, display.getInputEntries().size()); i++) {
                widgets.add(Widgets.createSlot(new Point(x + inputs[i], y))
                        .entries(display.getInputEntries().get(i)).markInput());
            }
            Point result = new Point(x + output, y);
            // The output slot background is drawn as its own widget and the slot itself has its
            // background disabled, so only one background is painted; only output list 0 is shown.
            widgets.add(Widgets.createSlotBackground(result));
            widgets.add(Widgets.createSlot(result).entries(display.getOutputEntries().get(0))
                    .disableBackground().markOutput());
            return widgets;
        }
    }

    /**
     * Inputs come from the recipe's ingredient list, the single output list from recipe.m_8043_(),
     * and the display location from recipe.m_6423_().
     */
    private static final class Display extends BasicDisplay {
        private final CategoryIdentifier<Display> id;

        /**
         * The identifier is stored because this one class backs six categories and must report
         * which one it belongs to.
         */
        private Display(CategoryIdentifier<Display> id, Recipe<?> recipe) {
            super(EntryIngredients.ofIngredients(recipe.m_7527_()),
                    List.of(EntryIngredients.of(recipe.m_8043_())), Optional.of(recipe.m_6423_()));
            this.id = id;
        }

        @Override
        public CategoryIdentifier<?> getCategoryIdentifier() {
            return id;
        }
    }

    /**
     * Fixed layout: seed and water inputs, a fixed item slot at +53, the arrow, up to two outputs
     * and an info label on a second row.
     */
    private record HydroCategory(Component title, Renderer icon) implements DisplayCategory<HydroDisplay> {
        @Override public CategoryIdentifier<HydroDisplay> getCategoryIdentifier() { return HYDRO; }
        @Override public Component getTitle() { return title; }
        @Override public Renderer getIcon() { return icon; }
        @Override public int getDisplayHeight() { return 43; }
        @Override public int getDisplayWidth(HydroDisplay display) { return 166; }

        @Override
        public List<Widget> setupDisplay(HydroDisplay display, Rectangle bounds) {
            int x = bounds.getX();
            int y = bounds.getY();
            List<Widget> widgets = new ArrayList<>();
            widgets.add(Widgets.createRecipeBase(bounds));
            widgets.add(Widgets.createSlot(new Point(x + 9, y + 7))
                    .entries(display.getInputEntries().get(0)).markInput());
            widgets.add(Widgets.createSlot(new Point(x + 31, y + 7))
                    .entries(display.getInputEntries().get(1)).markInput());
            // This slot shows a fixed item and is not marked as input or output, so it takes no
            // part in REI's recipe lookups for this display.
            widgets.add(Widgets.createSlot(new Point(x + 53, y + 7))
                    .entry(EntryStacks.of(Items.f_42499_)));
            widgets.add(Widgets.createArrow(new Point(x + 81, y + 7)).animationDurationTicks(60));
            // Outputs start at +118 and step 20 to the right, so a recipe with a secondary output
            // puts it at +138.
            for (int i = 0; i < display.getOutputEntries().size(); i++) {
                widgets.add(Widgets.createSlot(new Point(x + 118 + i * 20, y + 7))
                        .entries(display.getOutputEntries().get(i)).markOutput());
            }
            // Ticks divided by 20.0 give seconds for the translation, e.g. 300 ticks becomes 15.0,
            // alongside the recipe's water amount.
            widgets.add(Widgets.createLabel(new Point(x + 9, y + 31),
                    new TranslatableComponent("roost.utility.hydro_recipe_info",
                            display.recipe.ticks() / 20.0, display.recipe.water()))
                    .leftAligned().noShadow().color(0xFF424242));
            return widgets;
        }
    }

    private static final class HydroDisplay extends BasicDisplay {
        private final HydrochamberRecipe recipe;

        HydroDisplay(HydrochamberRecipe recipe) {
            // Input 0 is the seed ingredient and input 1 is a Fluids.f_76193_ entry of
            // recipe.water(); HydroCategory reads them by these indexes. The secondary output is
            // left out when recipe.secondary().m_41619_() holds.
            super(List.of(EntryIngredients.ofIngredient(recipe.seed()),
                            EntryIngredients.of(Fluids.f_76193_, recipe.water())),
                    recipe.secondary().m_41619_() ? List.of(EntryIngredients.of(recipe.primary()))
                            : List.of(EntryIngredients.of(recipe.primary()),
                            EntryIngredients.of(recipe.secondary())),
                    Optional.of(recipe.m_6423_()));
            // Kept so HydroCategory can read ticks() and water() for the info label, which the
            // entry lists do not carry.
            this.recipe = recipe;
        }

        @Override
        public CategoryIdentifier<?> getCategoryIdentifier() {
            return HYDRO;
        }
    }

    /**
     * Shared by the fluid and gas tank categories, which differ only in identifier, title and
     * icon.
     */
    private record TankCategory(CategoryIdentifier<TankDisplay> id, Component title, Renderer icon)
            implements DisplayCategory<TankDisplay> {
        @Override public CategoryIdentifier<TankDisplay> getCategoryIdentifier() { return id; }
        @Override public Component getTitle() { return title; }
        @Override public Renderer getIcon() { return icon; }
        @Override public int getDisplayHeight() { return 42; }
        @Override public int getDisplayWidth(TankDisplay display) { return 174; }

        @Override
        public List<Widget> setupDisplay(TankDisplay display, Rectangle bounds) {
            int x = bounds.getX();
            int y = bounds.getY();
            Point output = new Point(x + 101, y + 7);
            List<Widget> widgets = new ArrayList<>();
            widgets.add(Widgets.createRecipeBase(bounds));
            // Input entry 1 is drawn in the left slot and entry 0 in the right one, so the slot
            // order is the reverse of the recipe's ingredient order.
            widgets.add(Widgets.createSlot(new Point(x + 9, y + 7))
                    .entries(display.getInputEntries().get(1)).markInput());
            widgets.add(Widgets.createSlot(new Point(x + 31, y + 7))
                    .entries(display.getInputEntries().get(0)).markInput());
            widgets.add(Widgets.createArrow(new Point(x + 61, y + 7)).animationDurationTicks(60));
            if (display.view.gas()) {
                // Gas results have no entry to show, so they are drawn as a
                // tinted fill over a slot background, with a tooltip for the
                // name and amount.
                widgets.add(Widgets.createSlotBackground(output));
                // Masking keeps only the RGB bits so the alpha can be set per row below.
                int color = display.view.color() & 0xFFFFFF;
                widgets.add(Widgets.createDrawableWidget((helper, pose, mouseX, mouseY, delta) -> {
                    // A dark 14 by 14 square fills the inside of the 16-pixel slot that starts at
                    // x + 101.
                    GuiComponent.m_93172_(pose, x + 102, y + 8, x + 116, y + 22, 0xFF263147);
                    // Twelve one-pixel rows are drawn; because + binds tighter than |, each row's
                    // colour is (0x58000000 + i * 0x07000000) | color, so alpha rises from 0x58 on
                    // row 0 to 0xA5 on row 11.
                    for (int i = 0; i < 12; i++) {
                        // Left edges shift right by i % 4 and right edges pull in by (i + 1) % 3,
                        // giving the fill an uneven outline.
                        int left = x + 102 + i % 4;
                        GuiComponent.m_93172_(pose, left, y + 9 + i, x + 116 - (i + 1) % 3,
                                y + 10 + i, 0x58000000 + i * 0x07000000 | color);
                    }
                }));
                // The tooltip covers the same 16 by 16 area as the slot background, so hovering
                // the tinted fill shows the gas name and amount.
                widgets.add(Widgets.createTooltip(new Rectangle(x + 101, y + 7, 16, 16),
                        display.view.name(), display.view.amountLabel()));
            } else {
                widgets.add(Widgets.createSlot(output)
                        .entries(display.getOutputEntries().get(0)).markOutput());
            }
            // Right-align the amount and shorten the name to the room it leaves.
            Font font = Minecraft.m_91087_().f_91062_;
            // The name must fit between x + 8 and the amount label, which ends 6 in from the right
            // edge; 15 more is reserved between them.
            int amountEnd = bounds.getWidth() - 6;
            int maxName = amountEnd - font.m_92852_(display.view.amountLabel()) - 15;
            String text = display.view.name().getString();
            // Worked example: with a display width of 174, amountEnd is 168; if the amount label
            // measures 40, maxName is 113 and an overlong name is cut to 107 so that the appended
            // ellipsis still fits.
            if (font.m_92895_(text) > maxName) {
                text = font.m_92834_(text, maxName - 6) + "…";
            }
            Component name = new TextComponent(text);
            widgets.add(Widgets.createLabel(new Point(x + 8, y + 31), name)
                    .leftAligned().noShadow().color(0xFF424242));
            // Right-aligned at amountEnd, so the label's right edge stays fixed however long the
            // amount text is.
            widgets.add(Widgets.createLabel(new Point(x + amountEnd, y + 31),
                            display.view.amountLabel())
                    .rightAligned().noShadow().color(0xFF424242));
            return widgets;
        }
    }

    /**
     * Gas views get an empty output list because there is no entry to show, which is why
     * TankCategory draws gas results itself and only reads output 0 for fluids; fluid outputs
     * carry view.amount().
     */
    private static final class TankDisplay extends BasicDisplay {
        private final TankRecipeView view;

        TankDisplay(TankRecipeView view) {
            super(EntryIngredients.ofIngredients(view.recipe().m_7527_()),
                    view.gas() ? List.of()
                            : List.of(EntryIngredients.of(view.fluid().getFluid(), view.amount())),
                    Optional.of(view.recipe().m_6423_()));
            this.view = view;
        }

        @Override
        public CategoryIdentifier<?> getCategoryIdentifier() {
            // The category is chosen per display from the view, so one Roost_Recipe filler feeds
            // both tank categories.
            return view.gas() ? GAS : FLUID;
        }
    }
}
