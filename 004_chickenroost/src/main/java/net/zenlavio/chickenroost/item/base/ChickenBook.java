package net.zenlavio.chickenroost.item.base;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.fml.DistExecutor;
import net.zenlavio.chickenroost.client.GuideClient;
import net.zenlavio.chickenroost.item.renderer.ChickenBookRenderer;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The chicken book: used in the air it opens the field guide's index, used on a block that
 * block's entry. The guide opens on the client only; the server just reports success.
 */
public class ChickenBook extends Item implements IAnimatable {
    private static final AnimationBuilder IDLE = new AnimationBuilder().loop("idle");
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public ChickenBook(Properties properties) {
        super(properties);
    }

    /** Runs before the block is used, so a machine's screen does not open in place of its entry. */
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.m_43725_();
        // The double supplier keeps GuideClient from being referenced, and so loaded, outside the
        // client.
        if (level.f_46443_) DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GuideClient.openBlock(level, context.m_8083_()));
        // SUCCESS is returned on both sides, which consumes the use so the clicked block's own use
        // does not run.
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This is the single-supplier form of the same guard; the guide's index opens only on the
        // client.
        if (level.f_46443_) DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> GuideClient::openIndex);
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The predicate always plays the idle loop, with no transition, and never stops.
        data.addAnimationController(new AnimationController<>(this, "controller", 0f, event -> {
            event.getController().setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    /** In hand the book is drawn by its GeckoLib renderer, made on the client when first drawn. */
    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                // Reading Client.RENDERER first loads the holder class, so the renderer is built
                // on first draw and never on a server.
                return Client.RENDERER;
            }
        });
    }

    /**
     * This is a holder class, which the JVM initialises only on first use.
     */
    private static final class Client {
        private static final ChickenBookRenderer RENDERER = new ChickenBookRenderer();
    }
}
