/*
 * Renders the ChickenBook item through GeckoLib, handing the base renderer a new ChickenBookModel
 * that supplies its model resources.
 */
package net.zenlavio.chickenroost.item.renderer;

import net.zenlavio.chickenroost.item.base.ChickenBook;
import net.zenlavio.chickenroost.item.model.ChickenBookModel;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class ChickenBookRenderer extends GeoItemRenderer<ChickenBook> {
    public ChickenBookRenderer() {
        super(new ChickenBookModel());
    }

}
