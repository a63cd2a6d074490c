// Stand-in for the game's render types (1.18.2 SRG names): a name, a vertex mode and, where it has one, a texture.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;
    private final VertexFormat.Mode mode;

    public RenderType(String name) { this(name, null); }

    private RenderType(String name, ResourceLocation texture) { this(name, texture, VertexFormat.Mode.QUADS); }

    private RenderType(String name, ResourceLocation texture, VertexFormat.Mode mode) {
        this.name = texture == null ? name : name + " " + texture;
        this.texture = texture;
        this.mode = mode;
    }

    /** How the vertices join: in quads or in lines. */
    public VertexFormat.Mode mode() { return mode; }

    /** lines */
    public static RenderType m_110504_() { return new RenderType("lines", null, VertexFormat.Mode.LINES); }
    /** create: a type of the mod's own, by name and vertex mode; its render states only tell the real renderer how to draw. */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // The format, buffer size, flags and state are all ignored here; the game's create keeps
        // them and sets up drawing from them.
        return new RenderType(name, null, mode);
    }

    /** The render states of a type. */
    public static class CompositeState {
        /** builder */
        public static Builder m_110628_() { return new Builder(); }

        public static class Builder {
            /** setShaderState, setTransparencyState, setDepthTestState, setWriteMaskState, setCullState */
            public Builder m_173292_(RenderStateShard shard) { return this; }
            public Builder m_110685_(RenderStateShard shard) { return this; }
            public Builder m_110663_(RenderStateShard shard) { return this; }
            public Builder m_110687_(RenderStateShard shard) { return this; }
            public Builder m_110661_(RenderStateShard shard) { return this; }
            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(); }
        }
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
