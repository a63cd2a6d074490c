/*
 * Renders the soul breeder block item through GeckoLib, handing the base renderer a new
 * AnimatedSoulBreederItemModel that supplies its geometry, animation and texture lookups.
 */
package net.zenlavio.chickenroost.item.renderer;

import net.zenlavio.chickenroost.item.base.AnimatedSoulBreederBlockItem;
import net.zenlavio.chickenroost.item.model.AnimatedSoulBreederItemModel;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class AnimatedSoulBreederItemRenderer extends GeoItemRenderer<AnimatedSoulBreederBlockItem> {
    public AnimatedSoulBreederItemRenderer() {
        super(new AnimatedSoulBreederItemModel());
    }

}
