/*
 * Reports whether a recipe viewer can show guide recipes and opens one for a stack. REI is tried
 * first, and JEI is used if REI is absent or its open call returns false.
 */
package net.zenlavio.chickenroost.integration;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/** Opens guide recipes in whichever recipe viewer mod is installed. */
public final class GuideRecipeViewer {
    private GuideRecipeViewer() {}

    /**
     * JEI counts only once JEICompat reports its guide ready.
     */
    public static boolean available() {
        return ModList.get().isLoaded("roughlyenoughitems")
                || (ModList.get().isLoaded("jei") && JEICompat.guideReady());
    }

    public static boolean open(ItemStack stack, boolean usages) {
        if (stack.m_41619_()) return false;
        ModList mods = ModList.get();
        if (mods.isLoaded("roughlyenoughitems") && ReiCompat.openFromGuide(stack, usages)) return true;
        return mods.isLoaded("jei") && JEICompat.openFromGuide(stack, usages);
    }

}
