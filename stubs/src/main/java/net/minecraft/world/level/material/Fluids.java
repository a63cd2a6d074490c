// Stand-in for the game's fluid list: empty, water and lava with their flowing forms.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Fluids {
    private Fluids() {}

    public static final Fluid EMPTY = register("empty");
    public static final Fluid f_76191_ = EMPTY;
    public static final Fluid FLOWING_WATER = register("flowing_water");
    public static final Fluid f_76193_ = register("water");
    public static final Fluid FLOWING_LAVA = register("flowing_lava");
    public static final Fluid f_76195_ = register("lava");

    /**
     * Plain Fluid instances, unlike the game's separate source and flowing fluid classes.
     */
    private static Fluid register(String id) {
        return ((ForgeRegistry<Fluid>) ForgeRegistries.FLUIDS).add(new ResourceLocation(id), new Fluid());
    }
}
