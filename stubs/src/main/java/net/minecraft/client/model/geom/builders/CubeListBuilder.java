// Stand-in for the game's box list builder (1.18.2 SRG names): the boxes of one model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    /** create */
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    /** texOffs: places the next boxes' UVs, which the recorded drawing does not keep. */
    public CubeListBuilder m_171514_(int u, int v) { return this; }

    /** addBox: a box from (x, y, z) of the given size, in pixels. */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new ModelPart.Cube(x, y, z, x + width, y + height, z + depth));
        return this;
    }
}
