// Stand-in for the game's layer definition (1.18.2 SRG names): a mesh and its texture size, baked into the model's root part.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) { this.mesh = mesh; }

    /** create: the texture size only places the UVs, which the recorded drawing does not keep. */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) { return new LayerDefinition(mesh); }

    /** bakeRoot */
    public ModelPart m_171564_() { return mesh.m_171576_().bake(); }
}
