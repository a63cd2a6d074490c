// Stand-in for Forge's fluid attributes (1.18.2): the bucket volume.
package net.minecraftforge.fluids;

public class FluidAttributes {
    public static final int BUCKET_VOLUME = 1000;

    private final net.minecraft.world.level.material.Fluid fluid;

    public FluidAttributes(net.minecraft.world.level.material.Fluid fluid) { this.fluid = fluid; }

    /** Water is tinted blue; other fluids are drawn as their texture is. */
    public int getColor(FluidStack stack) {
        return fluid == net.minecraft.world.level.material.Fluids.f_76193_ || fluid == net.minecraft.world.level.material.Fluids.FLOWING_WATER ? 0xFF3F76E4 : 0xFFFFFFFF;
    }

    /** The fluid's still texture, named after it; the empty fluid has none. */
    public net.minecraft.resources.ResourceLocation getStillTexture(FluidStack stack) {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.FLUIDS.getKey(fluid);
        return fluid == net.minecraft.world.level.material.Fluids.EMPTY ? null : new net.minecraft.resources.ResourceLocation(id.m_135827_(), "block/" + id.m_135815_() + "_still");
    }
}
