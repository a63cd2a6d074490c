/*
 * Makes the soul breeder's block item a GeckoLib animatable. It keeps one animation factory per
 * item instance and registers a single controller that always plays the looping idle animation. It
 * also gives Forge a render-properties object whose item renderer is one shared
 * AnimatedSoulBreederItemRenderer.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.IItemRenderProperties;
import net.zenlavio.chickenroost.item.renderer.AnimatedSoulBreederItemRenderer;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The soul breeder's block item; it places the block and plays the block's idle animation in
 * hand.
 */
public class AnimatedSoulBreederBlockItem extends BlockItem implements IAnimatable {
    /**
     * One builder, shared by every controller, naming the looping animation "idle"; that name must
     * exist in the animation file the item's model points to.
     */
    private static final AnimationBuilder IDLE = new AnimationBuilder().loop("idle");
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public AnimatedSoulBreederBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A transition length of 0 switches to the idle animation with no blending; the predicate
        // sets it on every call and returns CONTINUE, so the animation never stops.
        data.addAnimationController(new AnimationController<>(this, "controller", 0f, event -> {
            event.getController().setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    /** In hand the item is drawn by its GeckoLib renderer, made on the client when first drawn. */
    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                return Client.RENDERER;
            }
        });
    }

    /**
     * Holder class: Java initializes it, and so builds the renderer, only when RENDERER is first
     * read in getItemStackRenderer; every later call returns that same renderer.
     */
    private static final class Client {
        private static final AnimatedSoulBreederItemRenderer RENDERER = new AnimatedSoulBreederItemRenderer();
    }
}
