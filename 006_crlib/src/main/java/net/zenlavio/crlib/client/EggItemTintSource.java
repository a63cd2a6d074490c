/*
 * Computes the ARGB tint for a fluid egg item. It starts from the fluid's client tint colour, and
 * when EggColorRegistry has data for that fluid it overrides, adds to or multiplies each RGB
 * channel. Items that are not fluid items, or that hold no fluid, get opaque white, which leaves
 * the texture untinted.
 */
package net.zenlavio.crlib.client;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.zenlavio.crlib.util.UniversalFluidItem;

import org.jspecify.annotations.Nullable;

public class EggItemTintSource implements ItemTintSource {

    /**
     * The source has no fields, so a unit codec that always yields one shared instance is enough
     * to serialize it.
     */
    public static final MapCodec<EggItemTintSource> CODEC =
            MapCodec.unit(new EggItemTintSource());

    @Override
    public int calculate(
            ItemStack stack,
            @Nullable ClientLevel clientLevel,
            @Nullable LivingEntity livingEntity
    ) {

        if (!(stack.getItem() instanceof UniversalFluidItem item)) {
            return 0xFFFFFFFF;
        }

        Fluid fluid = item.getFluid();
        if (fluid == null) return 0xFFFFFFFF;

        IClientFluidTypeExtensions ext =
                IClientFluidTypeExtensions.of(fluid);

        int base = ext.getTintColor();

        EggColorRegistry.ColorData d =
                EggColorRegistry.get(fluid);

        // Without registry data, the fluid's tint is returned unchanged, alpha included.
        if (d == null) return base;

        int br = (base >> 16) & 255;
        int bg = (base >> 8) & 255;
        int bb = base & 255;

        int r, g, b;

        // Example in ADD mode with base 0x3F76E4, r=+50, g=null, b=+40: r=63+50=113, g stays 118,
        // and b=228+40=268, which clamps to 255.
        switch (d.mode()) {

            case "OVERRIDE" -> {

                r = d.r() != null ? d.r() : br;
                g = d.g() != null ? d.g() : bg;
                b = d.b() != null ? d.b() : bb;

            }

            case "ADD" -> {

                r = clamp(br + (d.r() != null ? d.r() : 0));
                g = clamp(bg + (d.g() != null ? d.g() : 0));
                b = clamp(bb + (d.b() != null ? d.b() : 0));

            }

            default -> {

                // Any mode other than OVERRIDE or ADD multiplies, then truncates and clamps. For
                // example, 200*1.5=300 becomes 255, and 100*0.33 becomes 33.
                r = clamp((int)(br * d.rMul()));
                g = clamp((int)(bg * d.gMul()));
                b = clamp((int)(bb * d.bMul()));

            }
        }

        // Alpha is forced to fully opaque, which discards the base colour's own alpha.
        return 0xFF000000
                | (r << 16)
                | (g << 8)
                | b;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    @Override
    public MapCodec<? extends ItemTintSource> type() {
        return CODEC;
    }
}
