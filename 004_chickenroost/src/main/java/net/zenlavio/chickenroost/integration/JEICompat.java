package net.zenlavio.chickenroost.integration;

import java.util.List;
import java.util.Objects;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.fml.ModList;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.chamber.Chamber;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.recipes.ModRecipes;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;
import net.zenlavio.chickenroost.screen.ChamberScreen;
import net.zenlavio.chickenroost.screen.TankRoostScreen;

/**
 * Just Enough Items integration: the throw egg, hydrochamber and tank roost categories, with
 * Mekanism the chamber's, their recipes, the machines that make them and the click areas of the
 * tank roost's and the chamber's screens. The guide opens JEI through it once JEI has handed
 * over its runtime.
 */
@JeiPlugin
public final class JEICompat implements IModPlugin {
    /**
     * This is set once JEI hands over its runtime and is null until then. The guide checks it
     * before opening anything.
     */
    private static IJeiRuntime runtime;

    /** JEI is ready for the guide once its runtime is here. */
    static boolean guideReady() {
        return runtime != null;
    }

    /**
     * Opens JEI on the stack's recipes, falling back to its uses when it has none; with
     * {@code usages} set it opens the uses directly. Returns whether a view opened.
     */
    static boolean openFromGuide(ItemStack stack, boolean usages) {
        if (runtime == null) return false;
        // The OUTPUT role asks for recipes that make the stack; the INPUT role asks for recipes
        // that use it.
        IFocus<ItemStack> focus = runtime.getJeiHelpers().getFocusFactory()
                .createFocus(usages ? RecipeIngredientRole.INPUT : RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, stack);
        // If no category holds the focus, this retries once as uses. If it is already on uses,
        // nothing opens and false is returned, so the recursion goes at most one level deep.
        if (runtime.getRecipeManager().createRecipeCategoryLookup().limitFocus(List.of(focus)).get().findAny().isEmpty()) {
            return !usages && openFromGuide(stack, true);
        }
        runtime.getRecipesGui().show(focus);
        return true;
    }

    @Override
    public ResourceLocation getPluginUid() {
        // JEI tells plugins apart by this id, so it must stay unique and unchanged.
        return new ResourceLocation("chicken_roost", "jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper gui = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(new EggRecipeCategory(gui), new HydroJeiCategory(gui),
                new TankJeiCategory(gui, TankJeiCategory.FLUID, ModBlocks.FLUID_ROOST.get()));
        // The gas page exists only with the gas roost, which Mekanism brings.
        if (ModBlocks.GAS_ROOST != null) {
            registration.addRecipeCategories(new TankJeiCategory(gui, TankJeiCategory.GAS, ModBlocks.GAS_ROOST.get()));
        }
        // The chamber runs on Mekanism's gases, so its page and its classes load only with Mekanism.
        if (ModList.get().isLoaded("mekanism")) {
            registration.addRecipeCategories(new ChamberJeiCategory(gui));
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The RecipeManager is reached through Minecraft, which exists only on the client, where
        // JEI calls this.
        RecipeManager recipes = Minecraft.m_91087_().f_91073_.m_7465_();
        registration.addRecipes(EggRecipeCategory.TYPE, recipes.m_44013_(ModRecipes.THROW_EGG_TYPE.get()));
        registration.addRecipes(HydroJeiCategory.TYPE, recipes.m_44013_(ModRecipes.HYDRO_TYPE.get()));
        // A roost recipe whose product fills a tank shows on the fluid or the gas page.
        List<TankRecipeView> tanks = recipes.m_44013_(Roost_Recipe.Type.INSTANCE).stream()
                .map(TankRecipeView::of).filter(Objects::nonNull).toList();
        // Roost recipes for which TankRecipeView.of gives null are dropped above. Fluid views go
        // to the fluid page, and gas views are dropped entirely when there is no gas roost,
        // matching the categories registered.
        registration.addRecipes(TankJeiCategory.FLUID, tanks.stream().filter(view -> !view.gas()).toList());
        if (ModBlocks.GAS_ROOST != null) {
            registration.addRecipes(TankJeiCategory.GAS, tanks.stream().filter(TankRecipeView::gas).toList());
        }
        // Chamber recipes are only read with Mekanism loaded, matching the category registered
        // above.
        if (ModList.get().isLoaded("mekanism")) {
            registration.addRecipes(ChamberJeiCategory.TYPE, recipes.m_44013_(Chamber.RECIPE.get()));
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each catalyst is the item shown as making that page's recipes.
        registration.addRecipeCatalyst(new ItemStack(ModItems.CHICKEN_STICK.get()), EggRecipeCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(UtilityBlocks.MACHINES.get(UtilityMachineBlock.Kind.HYDRO).get()), HydroJeiCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.FLUID_ROOST.get()), TankJeiCategory.FLUID);
        if (ModBlocks.GAS_ROOST != null) {
            registration.addRecipeCatalyst(new ItemStack(ModBlocks.GAS_ROOST.get()), TankJeiCategory.GAS);
        }
        if (ModList.get().isLoaded("mekanism")) {
            // Each of the four chamber blocks is listed as a catalyst of the single chamber page.
            for (var part : List.of(Chamber.TERMINAL, Chamber.FRAME, Chamber.GLASS, Chamber.VALVE)) {
                registration.addRecipeCatalyst(new ItemStack(part.get()), ChamberJeiCategory.TYPE);
            }
        }
    }

    /** The tank roost's arrow and the chamber's progress bar open their pages, as REI's click areas do. */
    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // With the gas roost, the same rectangle on the tank roost screen opens both tank pages;
        // otherwise it opens only the fluid page. This way, no area points at a gas category that
        // was never registered.
        if (ModBlocks.GAS_ROOST != null) {
            registration.addRecipeClickArea(TankRoostScreen.class, 77, 39, 24, 17, TankJeiCategory.FLUID, TankJeiCategory.GAS);
        } else {
            registration.addRecipeClickArea(TankRoostScreen.class, 77, 39, 24, 17, TankJeiCategory.FLUID);
        }
        if (ModList.get().isLoaded("mekanism")) {
            // The arguments are x, y, width and height on the chamber screen. The area is added
            // only when the chamber category exists.
            registration.addRecipeClickArea(ChamberScreen.class, 56, 114, 48, 10, ChamberJeiCategory.TYPE);
        }
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // JEI calls this once its runtime is built, and from then on guideReady() returns true.
        runtime = jeiRuntime;
    }
}
