/*
 * Registers the client renderer for AChickenCrimstonStemEntity.entity. On the model registry
 * event, ModelRegisterHandler gives RenderingRegistry a factory that builds a biped renderer with
 * a fixed texture and an armor layer.
 */
package net.zenlavio.chickenroost.entity.renderer;

import net.minecraft.client.renderer.entity.BipedRenderer;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.zenlavio.chickenroost.entity.AChickenCrimstonStemEntity;

@OnlyIn(Dist.CLIENT)
public class AChickenCrimstonStemRenderer {

	public static class ModelRegisterHandler {

		/**
		 * This is an instance method, so it runs only if a ModelRegisterHandler object is
		 * registered on the event bus.
		 */
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Register entity renderers 
			RenderingRegistry.registerEntityRenderingHandler(AChickenCrimstonStemEntity.entity, renderManager -> {
				BipedRenderer customRender = new BipedRenderer(renderManager, new BipedModel(0f), 0.5f) {
					// Returns the same texture for every entity and ignores the argument.
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("chicken_roost:textures/entities/brownchicken.png");
					}
				};
				// The armor layer has two models of its own, built with 0.5f and 1f, while the
				// body model uses 0f.
				customRender.func_177094_a(new BipedArmorLayer(customRender, new BipedModel(0.5f), new BipedModel(1f)));
				return customRender;
			});
			
		}

	}
}
