// Stand-in for JEI's plugin: the registration hooks JEI calls, in this order, then the runtime handed over.
package mezz.jei.api;

import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.ResourceLocation;

/**
 * JEI's plugin also has subtype, ingredient and transfer hooks.
 */
public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerCategories(IRecipeCategoryRegistration registration) {}
    default void registerRecipes(IRecipeRegistration registration) {}
    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {}
    default void registerGuiHandlers(IGuiHandlerRegistration registration) {}
    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {}
}
