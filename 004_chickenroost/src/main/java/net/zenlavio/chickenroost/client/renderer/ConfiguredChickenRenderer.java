/*
 * Picks the texture and render type for each configured chicken. Gas definitions get the generated
 * skin from GasChickenTextures and a render type built from it. The rest load a per-definition PNG
 * under chicken_roost textures/entities, with whitechicken.png as the fallback.
 */
package net.zenlavio.chickenroost.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.client.model.Modelchicken;
import net.zenlavio.chickenroost.entity.ConfiguredChicken;

/** Renderer for configured chickens; gas chickens use a generated translucent texture. */
public final class ConfiguredChickenRenderer extends MobRenderer<ConfiguredChicken, Modelchicken<ConfiguredChicken>> {
    public ConfiguredChickenRenderer(EntityRendererProvider.Context context) {
        // 0.4f is the shadow radius passed to MobRenderer.
        super(context, new Modelchicken<>(context.m_174023_(Modelchicken.LAYER_LOCATION)), 0.4f);
    }

    @Override
    public ResourceLocation m_5478_(ConfiguredChicken chicken) {
        // texture(..., true) asks for the mob variant, which GasChickenTextures builds once per
        // chicken id and then caches.
        if (chicken.definition().isGas()) return GasChickenTextures.texture(chicken.definition(), true);
        ResourceLocation custom = new ResourceLocation("chicken_roost",
                "textures/entities/" + chicken.definition().texture(true) + ".png");
        // When the check on the resource manager returns false for the custom path, the shared
        // white chicken skin is used, so a definition without its own file still renders.
        return Minecraft.m_91087_().m_91098_().m_7165_(custom)
                ? custom : new ResourceLocation("chicken_roost", "textures/entities/whitechicken.png");
    }

    @Override
    protected RenderType m_7225_(ConfiguredChicken chicken, boolean visible, boolean owner, boolean glowing) {
        // Only visible gas chickens switch render type; every other case keeps the parent's
        // result.
        if (visible && chicken.definition().isGas()) return RenderType.m_110473_(m_5478_(chicken));
        return super.m_7225_(chicken, visible, owner, glowing);
    }
}
