/*
 * Generates recoloured chicken skins for gas chickens at runtime and caches them. texture() keys a
 * static map by chicken id plus a /mob or /item suffix, so build() runs once per key. build()
 * reads the white chicken image for that variant and keeps only its opaque silhouette. It paints
 * that silhouette with the gas colour from GasRoostSupport, a brighter-alpha rim and a wavy
 * shading pattern, then registers the result as a dynamic texture. If the image cannot be read,
 * the white chicken location itself is returned and cached.
 */
package net.zenlavio.chickenroost.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.zenlavio.chickenroost.ChickenRoostMod;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.util.ConfiguredChickens;

/** Builds tinted, translucent gas chicken skins from the white chicken texture's silhouette. */
public final class GasChickenTextures {
    /**
     * Keys look like "<id>/mob" or "<id>/item". Entries are never removed, and a failed build is
     * cached as the base location, so it is not retried.
     */
    private static final Map<String, ResourceLocation> TEXTURES = new HashMap<>();
    private GasChickenTextures() {}

    public static ResourceLocation texture(ConfiguredChickens.Definition chicken, boolean mob) {
        return TEXTURES.computeIfAbsent(chicken.id() + (mob ? "/mob" : "/item"), key -> build(chicken, mob));
    }

    private static ResourceLocation build(ConfiguredChickens.Definition chicken, boolean mob) {
        // The item variant reads textures/block/whitechicken.png and the mob variant reads
        // textures/entities/whitechicken.png.
        ResourceLocation base = new ResourceLocation("chicken_roost", "textures/" + (mob ? "entities" : "block") + "/whitechicken.png");
        Minecraft client = Minecraft.m_91087_();
        int tint = GasRoostSupport.color(chicken.gas());
        try (Resource resource = client.m_91098_().m_142591_(base);
             NativeImage mask = NativeImage.m_85058_(resource.m_6679_())) {
            // Not closed here: the dynamic texture takes ownership of the image.
            NativeImage skin = new NativeImage(mask.m_84982_(), mask.m_85084_(), false);
            for (int y = 0; y < mask.m_85084_(); y++) {
                for (int x = 0; x < mask.m_84982_(); x++) {
                    // Pixels with alpha below 32 are never written, so only the base image's
                    // silhouette is painted.
                    if (alpha(mask, x, y) < 32) continue;
                    // A painted pixel counts as outline when any of its four neighbours has alpha
                    // 0. alpha() reports 0 outside the image, so pixels on the image border always
                    // count as outline.
                    boolean outline = alpha(mask, x - 1, y) == 0 || alpha(mask, x + 1, y) == 0
                            || alpha(mask, x, y - 1) == 0 || alpha(mask, x, y + 1) == 0;
                    // Interior brightness is 0.52 plus 0.24 times a sine-cosine product in [-1,
                    // 1], so it ranges from 0.28 to 0.76. At (0, 0) the sine term is 0 and body is
                    // 0.52; outline pixels use a flat 0.12.
                    double body = outline ? 0.12 : 0.52 + 0.24 * Math.sin(x * 0.66 + Math.sin(y * 0.52)) * Math.cos(y * 0.39 - x * 0.28);
                    // Pixels where x + 2y is a multiple of 11, such as (11, 0) or (1, 5), get 19
                    // added to every channel.
                    int sparkle = (x + y * 2) % 11 == 0 ? 19 : 0;
                    // Example: a tint red of 255 with body 0.52 and no sparkle gives 23 + 255 ×
                    // 0.52 × 0.78 ≈ 126. The largest possible blue is 34 + 19 + 255 × 0.76 × 0.78
                    // ≈ 204, so no channel exceeds 255 or spills into the next byte.
                    int red = (int) (23 + sparkle + ((tint >> 16) & 255) * body * 0.78);
                    int green = (int) (27 + sparkle + ((tint >> 8) & 255) * body * 0.78);
                    int blue = (int) (34 + sparkle + (tint & 255) * body * 0.78);
                    // Alpha goes in the top byte, then blue and green, with red in the lowest
                    // byte, which is the ABGR layout NativeImage pixels use. Outlines get alpha
                    // 229 and the interior 169.
                    int render = (outline ? 229 : 169) << 24 | blue << 16 | green << 8 | red;
                    skin.m_84988_(x, y, render);
                }
            }
            // The location returned here is the value texture() caches for this key.
            return client.m_91097_().m_118490_("roost_gas_" + chicken.id(), new DynamicTexture(skin));
        } catch (IOException error) {
            ChickenRoostMod.LOGGER.warn("Cannot create gas chicken texture for {}", chicken.id(), error);
            // On a read failure the plain white chicken location is returned, so callers still get
            // a usable texture.
            return base;
        }
    }

    private static int alpha(NativeImage image, int x, int y) {
        // Coordinates outside the image read as fully transparent; >>> 24 extracts the top byte
        // without sign extension, giving 0 to 255.
        return x < 0 || y < 0 || x >= image.m_84982_() || y >= image.m_85084_() ? 0 : image.m_84985_(x, y) >>> 24;
    }
}
