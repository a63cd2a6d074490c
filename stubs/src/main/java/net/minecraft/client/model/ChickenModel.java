// Stand-in for the game's chicken model (1.18.2 SRG names): a plain chicken of head, body, legs and wings, drawn as it stands.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Unlike the game's chicken, which also has a beak, a wattle, two legs and two wings and swings
 * its head, legs and wings in setupAnim, this stub builds four boxes and never moves them.
 */
public class ChickenModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;

    public ChickenModel(ModelPart root) { this.root = root; }

    /** createBodyLayer */
    public static LayerDefinition m_170490_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171481_(-2, -6, -2, 4, 6, 3), PartPose.m_171419_(0, 15, -4));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171481_(-3, -4, -3, 6, 8, 6), PartPose.m_171423_(0, 16, 0, (float) Math.PI / 2, 0, 0));
        root.m_171599_("legs", CubeListBuilder.m_171558_().m_171481_(-3, 0, -2, 6, 5, 3), PartPose.m_171419_(0, 19, 1));
        root.m_171599_("wings", CubeListBuilder.m_171558_().m_171481_(-4, 0, -3, 8, 4, 6), PartPose.m_171419_(0, 13, 0));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /** setupAnim: the stand-in's chicken does not move its parts. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        root.m_104306_(pose, buffer, light, overlay, red, green, blue, alpha);
    }
}
