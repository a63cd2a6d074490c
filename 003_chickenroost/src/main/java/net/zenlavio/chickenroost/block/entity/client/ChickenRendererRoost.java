/*
 * Draws the roost's current chicken stack, taken from roost_entity.getRenderStack, centred in the
 * block and turned by the roost_block FACING value. Matrix changes are pushed before placement and
 * popped after the draw. Light is sampled from the world at the block position rather than taken
 * from the caller.
 */
package net.zenlavio.chickenroost.block.entity.client;

import net.minecraft.class_1160;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_765;
import net.minecraft.class_809;
import net.minecraft.class_827;
import net.minecraft.class_918;
import net.zenlavio.chickenroost.block.entity.roost_entity;
import net.zenlavio.chickenroost.block.roost_block;

public class ChickenRendererRoost implements class_827<roost_entity> {
    public ChickenRendererRoost(class_5614.class_5615 context) {
    }

    /**
     * The four facings differ only in which horizontal axis gets the 0.4 or 0.6 offset and in the
     * turn applied: 0, -90, -180 or -270 degrees about class_1160.field_20705. Any facing not
     * listed skips both, leaving the item at the block origin.
     */
    @Override
    public void method_3569(roost_entity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_1799 itemStack = entity.getRenderStack();

        // Must be balanced by method_22909 below, or the translation and turns leak into every
        // later draw on this stack.
        matrices.method_22903();

        matrices.method_22905(1f, 1f, 1f);
        matrices.method_22907(class_1160.field_20703.method_23214(0F));

        class_2350 direction = (class_2350)entity.method_11010().method_11654(roost_block.FACING);

        switch (direction) {
            case field_11043 -> {
                matrices.method_22904(0.5d, 0.5d, 0.6f);
                matrices.method_22907(class_1160.field_20707.method_23214(0F));
            }
            case field_11034 -> {
                matrices.method_22904(0.4f, 0.5d, 0.5d);
                matrices.method_22907(class_1160.field_20707.method_23214(0F));
                matrices.method_22907(class_1160.field_20705.method_23214(-90F));
            }
            case field_11035 -> {
                matrices.method_22904(0.5d, 0.5d, 0.4f);
                matrices.method_22907(class_1160.field_20707.method_23214(0F));
                matrices.method_22907(class_1160.field_20705.method_23214(-180F));
            }
            case field_11039 -> {
                matrices.method_22904(0.6f, 0.5d, 0.5d);
                matrices.method_22907(class_1160.field_20707.method_23214(0F));
                matrices.method_22907(class_1160.field_20703.method_23214(0F));
                matrices.method_22907(class_1160.field_20705.method_23214(-270F));
            }
        }
        // Both the light and overlay arguments of method_3569 go unused; light comes from
        // getLightLevel and overlay is class_4608.field_21444.
        itemRenderer.method_23178(itemStack, class_809.class_811.field_4319, getLightLevel(entity.method_10997(),
                entity.method_11016()), class_4608.field_21444, matrices, vertexConsumers, 1);

        matrices.method_22909();
    }

    /**
     * Combines the two light channels read at pos into one packed int via class_765.method_23687.
     */
    private int getLightLevel(class_1937 world, class_2338 pos) {
        int bLight = world.method_8314(class_1944.field_9282, pos);
        int sLight = world.method_8314(class_1944.field_9284, pos);
        return class_765.method_23687(bLight, sLight);
    }
}
