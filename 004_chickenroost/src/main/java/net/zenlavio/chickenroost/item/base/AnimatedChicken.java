/*
 * Defines a chicken item tied to one configured definition that spawns the matching registered
 * entity when used, and builds a tooltip from stored item data, roost recipes and biome data held
 * on the client. Both use paths go through place. place checks the player and the world border,
 * looks up the entity type from the definition's id, and on a server level creates the chicken,
 * fills it with data, adds it, and then shrinks the stack. The tooltip reads level and xp through
 * ChickenItemData and takes tier limits from ChickenExperience. Recipe outputs and biomes are
 * added only when a client level is passed. A GeckoLib controller loops the idle animation, and a
 * lazily built renderer draws the item.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.tile.ChickenExperience;
import net.zenlavio.chickenroost.item.renderer.ConfiguredChickenItemRenderer;
import net.zenlavio.chickenroost.network.ChickenBiomePacket;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;
import net.zenlavio.chickenroost.util.ChickenItemData;
import net.zenlavio.chickenroost.util.ConfiguredChickens;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * A single chicken item for one {@link ConfiguredChickens.Definition}. Right
 * clicking places the chicken as a real entity, carrying over the data stored
 * in the item.
 */
public final class AnimatedChicken extends Item implements IAnimatable {
    /**
     * Shared by every instance; the controller's predicate sets it on each call, so the idle loop
     * is always the animation in play.
     */
    private static final AnimationBuilder IDLE = new AnimationBuilder().loop("idle");

    /**
     * Fixed at construction; it supplies the entity id for spawning and biome lookup and the tier
     * for tooltip limits.
     */
    private final ConfiguredChickens.Definition definition;
    /**
     * Created from this item instance, so all stacks of this item share one factory, which
     * getFactory returns.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public AnimatedChicken(Item.Properties properties, ConfiguredChickens.Definition definition) {
        super(properties);
        this.definition = definition;
    }

    public ConfiguredChickens.Definition definition() {
        return definition;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction side = context.m_43719_();
        // If the clicked block's state passes the m_60812_ then m_83281_ test, the chicken spawns
        // inside that block; otherwise it spawns in the neighbour on the clicked side. pos is
        // still passed on so that place checks both positions.
        BlockPos spawn = level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? pos : pos.m_142300_(side);
        return place(level, context.m_43723_(), context.m_43722_(), pos, spawn, side);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The ray trace uses ClipContext.Fluid.SOURCE_ONLY, so the hit can land on a fluid source
        // block.
        BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        BlockPos pos = hit.m_82425_();
        // Only a block hit on a LiquidBlock goes on to place; any other aim returns the stack
        // untouched. The hit position serves as both the checked position and the spawn.
        if (hit.m_6662_() != HitResult.Type.BLOCK
                || !(level.m_8055_(pos).m_60734_() instanceof LiquidBlock)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // place shrinks the stack object itself on the server, so the same stack is returned with
        // its result.
        return new InteractionResultHolder<>(place(level, player, stack, pos, pos, hit.m_82434_()), stack);
    }

    /**
     * Checks run in this order: permission on pos and spawn and m_36204_, applied only when a
     * player is given, then the world border test on spawn, which applies even without a player. A
     * missing entity type gives PASS, and a client level gives SUCCESS without spawning. The
     * server path gives CONSUME or FAIL.
     */
    private InteractionResult place(Level level, @Nullable Player player, ItemStack stack, BlockPos pos,
                                    BlockPos spawn, Direction side) {
        if (player != null && (!level.m_7966_(player, pos) || !level.m_7966_(player, spawn)
                || !player.m_36204_(spawn, side, stack)) || !level.m_6857_().m_61937_(spawn)) {
            return InteractionResult.FAIL;
        }

        // The id comes from the definition; when nothing is registered under it, the result is
        // PASS rather than FAIL.
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(ConfiguredChickens.entityId(definition));
        if (type == null) return InteractionResult.PASS;

        if (level instanceof ServerLevel server) {
            // The stack's m_41786_ component is passed as the name only when m_41788_ holds;
            // otherwise null is passed.
            Entity entity = type.m_20655_(server, null,
                    stack.m_41788_() ? stack.m_41786_() : null, player, spawn, MobSpawnType.SPAWN_EGG,
                    false, false);
            // Fails when creation gives null or a non-Chicken, or when m_45786_ rejects it; the
            // stack is not yet shrunk at this point.
            if (!(entity instanceof Chicken chicken) || !server.m_45786_(chicken)) {
                return InteractionResult.FAIL;
            }
            // The stack's data is applied before the chicken is added, so the entity enters the
            // level already carrying it.
            ChickenItemData.apply(chicken, stack);
            chicken.m_21530_();
            // FAIL is returned here before the shrink, so no item is used up for a chicken that
            // was not added.
            if (!server.m_7967_(chicken)) {
                return InteractionResult.FAIL;
            }
            // One item is used unless a player is present whose m_150110_().f_35937_ flag is set;
            // with no player the stack always shrinks.
            if (player == null || !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            if (player != null) {
                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
            server.m_142346_(player, GameEvent.f_157810_, spawn);
            return InteractionResult.CONSUME;
        }
        // A client level returns SUCCESS without creating anything; only the server branch spawns.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // These three lines appear even with a null level: the tier, the level against
        // ChickenExperience.maxLevel(tier), and the xp against xpPerLevel(tier).
        int tier = definition.tier();
        tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.tier", tier).m_130940_(ChatFormatting.AQUA));
        tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.level",
                ChickenItemData.level(stack), ChickenExperience.maxLevel(tier)).m_130940_(ChatFormatting.YELLOW));
        tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.xp",
                ChickenItemData.xp(stack), ChickenExperience.xpPerLevel(tier)).m_130940_(ChatFormatting.GREEN));

        if (level == null || !level.f_46443_) return; // outputs and biomes are listed only on the client

        // A LinkedHashSet keeps recipe order and drops equal components, so two recipes with the
        // same displayed output show once.
        Set<Component> outputs = new LinkedHashSet<>();
        // A recipe is listed when its ingredient at index 1 accepts this stack, so every roost
        // recipe read here must have at least two ingredients.
        for (Roost_Recipe recipe : level.m_7465_().m_44013_(Roost_Recipe.Type.INSTANCE)) {
            if (!recipe.m_7527_().get(1).test(stack)) continue;
            ItemStack result = recipe.m_8043_();
            if (!result.m_41619_()) {
                // A count of 1 shows only the name; a larger count uses the output_count key, for
                // example count 3 with the item's name.
                outputs.add(result.m_41613_() == 1 ? result.m_41786_()
                        : new TranslatableComponent("roost_chicken.chickeninfo.output_count",
                        result.m_41613_(), result.m_41786_()));
            }
        }
        if (!outputs.isEmpty()) {
            tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.output", join(outputs))
                    .m_130940_(ChatFormatting.GOLD));
        }

        // The list is keyed by entity id. Null adds nothing, an empty list adds the no_spawn line,
        // and a non-empty list prints biome names.
        List<ResourceLocation> biomes = ChickenBiomePacket.Client.get(ConfiguredChickens.entityId(definition));
        if (biomes != null && biomes.isEmpty()) {
            tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.no_spawn")
                    .m_130940_(ChatFormatting.GRAY));
        } else if (biomes != null) {
            // Advanced tooltips or holding shift show every biome; otherwise
            // only the first six are listed.
            int shown = flag.m_7050_() || Screen.m_96638_() ? biomes.size() : Math.min(6, biomes.size());
            // Each key is "biome." plus the id's m_135827_, a dot, and its m_135815_ with '/'
            // turned into '.'; for example, a/b ends the key with .a.b.
            List<Component> names = biomes.subList(0, shown).stream()
                    .map(id -> (Component) new TranslatableComponent("biome." + id.m_135827_() + "."
                            + id.m_135815_().replace('/', '.')))
                    .toList();
            // Names go four to a line. The first line uses the biomes key and later lines start
            // with two spaces. With 6 names shown, i takes 0 and 4, giving lines of 4 and then
            // min(8, 6) - 4 = 2.
            for (int i = 0; i < shown; i += 4) {
                MutableComponent line = join(names.subList(i, Math.min(i + 4, shown)));
                tooltip.add((i == 0 ? new TranslatableComponent("roost_chicken.chickeninfo.biomes", line)
                        : new TextComponent("  ").m_7220_(line))
                        .m_130940_(ChatFormatting.DARK_AQUA));
            }
            // For 10 biomes with 6 shown, a line reporting 10 - 6 = 4 more is added.
            if (shown < biomes.size()) {
                tooltip.add(new TranslatableComponent("roost_chicken.chickeninfo.more_biomes",
                        biomes.size() - shown).m_130940_(ChatFormatting.GRAY));
            }
        }
    }

    /**
     * Starts from an empty text component and appends each part. ", " is added first whenever the
     * line's m_7360_ is already non-empty, so only the first part has no separator; empty input
     * gives an empty component.
     */
    private static MutableComponent join(Iterable<Component> parts) {
        MutableComponent line = new TextComponent("");
        for (Component part : parts) {
            if (!line.m_7360_().isEmpty()) line.m_130946_(", ");
            line.m_7220_(part);
        }
        return line;
    }

    @Override
    public AnimationFactory getFactory() { return factory; }

    @Override
    public void registerControllers(AnimationData data) {
        // A single controller with a transition length of 0; it never returns a stopping state.
        data.addAnimationController(new AnimationController(this, "controller", 0f, event -> {
            event.getController().setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    /** Resolved only when the item is rendered client-side. */
    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                // Reading the nested holder's field means the renderer is built the first time
                // this runs, not when AnimatedChicken loads.
                return Client.RENDERER;
            }
        });
    }

    /**
     * Java initializes this holder, and so constructs the one shared renderer, on the first access
     * to RENDERER.
     */
    private static final class Client {
        private static final ConfiguredChickenItemRenderer RENDERER = new ConfiguredChickenItemRenderer();
    }
}
