/*
 * Item for a tier-1 chicken that shows its roost level and XP in its tooltip and is drawn with a
 * GeckoLib animation. The tooltip reads roost_lvl and roost_xp from the stack's tag and pairs them
 * with the tier-1 maxima from Config. registerControllers attaches one controller that loops the
 * idle animation, and initializeClient supplies AnimatedChickenRenderer_1 as the item's custom
 * renderer.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.zenlavio.chickenroost.item.renderer.AnimatedChickenRenderer_1;
import net.zenlavio.chickenroost.util.Config;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class AnimatedChicken_1 extends Item implements IAnimatable {
	/**
	 * Kept as given to the constructor and, in this class, only returned by getLocalpath.
	 */
	private String localpath;

	public AnimatedChicken_1(Properties properties, String localpath) {
		super(properties);
		this.localpath = localpath;
	}

	public String getLocalpath() {
		return localpath;
	}

	/**
	 * Adds four lines after the parent's: a Tier line, the level over Config.MAX_LEVEL_TIER_1, the
	 * XP over Config.MAX_XP_TIER_1, and a closing label. A stack whose tag holds roost_lvl 3, with
	 * a configured maximum of 10, shows level 3/10.
	 */
	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<net.minecraft.network.chat.Component> list,
			TooltipFlag flag) {
		int roost_chickenlevel = 0;
		int roost_chickenxp = 0;
		super.m_7373_(itemstack, world, list, flag);
			roost_chickenlevel = itemstack.m_41784_().m_128451_("roost_lvl");
			roost_chickenxp = itemstack.m_41784_().m_128451_("roost_xp");
		list.add(net.minecraft.network.chat.Component.m_130674_("\u00a71Tier: \u00a791"));
		list.add(net.minecraft.network.chat.Component.m_130674_("\u00a7eLevel: \u00a79" + roost_chickenlevel + "/" + Config.MAX_LEVEL_TIER_1.get()));
		list.add(net.minecraft.network.chat.Component.m_130674_("\u00a7aXP: \u00a79" + roost_chickenxp + "/" + Config.MAX_XP_TIER_1.get()));
		list.add(net.minecraft.network.chat.Component.m_130674_("\u00a71 Roost Ultimate"));
	}

	/**
	 * Created through GeckoLibUtil.createFactory with this item and returned unchanged by
	 * getFactory.
	 */
	public AnimationFactory factory = GeckoLibUtil.createFactory(this);

	@Override
	public void registerControllers(AnimationData data) {
		// The animation is set once here and loops. handleAnim returns CONTINUE every time, so the
		// idle loop never stops.
		AnimationController<AnimatedChicken_1> controller = new AnimationController<>(this, "controller", 10f, this::handleAnim);
		controller.setAnimation(new AnimationBuilder().loop("idle"));
		data.addAnimationController(controller);

	}

	private PlayState handleAnim(AnimationEvent<AnimatedChicken_1> event) {
		event.getController();
		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return factory;
	}

	// Provides the custom item renderer
	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);

		consumer.accept(new IClientItemExtensions() {

			// Created once per extensions object, so every getCustomRenderer call returns the same
			// AnimatedChickenRenderer_1.
			private final BlockEntityWithoutLevelRenderer renderer = new AnimatedChickenRenderer_1();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});

	}
	/**
	 * Returns 0.0F for any stack and block state.
	 */
	public float m_8102_(ItemStack stack, BlockState state) {
		return 0.0F;
	}
}
