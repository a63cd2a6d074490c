// Stand-in for the game's render types (1.18.2 SRG names): a name and, where it has one, a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    public RenderType(String name) { this(name, null); }

    private RenderType(String name, ResourceLocation texture) {
        this.name = texture == null ? name : name + " " + texture;
        this.texture = texture;
    }

    /** The texture the type draws with, or null. */
    public ResourceLocation texture() { return texture; }

    /** entityCutout */
    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    /** translucent */
    public static RenderType m_110466_() { return new RenderType("translucent"); }
    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    @Override public String toString() { return name; }
}
