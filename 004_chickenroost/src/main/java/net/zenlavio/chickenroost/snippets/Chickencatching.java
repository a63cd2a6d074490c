/*
 * Turns a player's right-click on a chicken-like entity into a dropped item carrying that entity's
 * data. GlobalTrigger listens for the Forge entity-interact event and filters it to the player's
 * active hand. It packs the world, event position, clicked entity and player into a string-keyed
 * map for executeProcedure. executeProcedure first checks the map, then builds two stacks: one
 * drawn at random from the item tag named in the entity's persistent data, and one
 * ChickenchickenItem stack. If the clicker's main hand holds ChickenStickItem.block, a long
 * item-by-item table writes a spawn id, an output tag path and a mynewstate number onto whichever
 * stack it matches, and roost_lvl and roost_xp are copied from the entity. The entity-type tags
 * forge:roost/livingchicken and forge:vanillachicken then choose which stack is dropped. In either
 * case the stick takes a damage attempt and the entity is removed on the server.
 */
package net.zenlavio.chickenroost.snippets;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenlavio.chickenroost.ChickenRoostMod;
import net.zenlavio.chickenroost.item.ChickenStickItem;
import net.zenlavio.chickenroost.item.ChickenchickenItem;
import net.zenlavio.chickenroost.item.EChickenAEChargedCertusItem;
import net.zenlavio.chickenroost.item.EChickenAEFluixCrystalItem;
import net.zenlavio.chickenroost.item.EChickenAESiliconItem;
import net.zenlavio.chickenroost.item.EChickenAcaciawoodItem;
import net.zenlavio.chickenroost.item.EChickenAdamantiumItem;
import net.zenlavio.chickenroost.item.EChickenAllthemodiumItem;
import net.zenlavio.chickenroost.item.EChickenAluminiumItem;
import net.zenlavio.chickenroost.item.EChickenAmethystShardItem;
import net.zenlavio.chickenroost.item.EChickenAndesiteItem;
import net.zenlavio.chickenroost.item.EChickenAwakedDraconiumItem;
import net.zenlavio.chickenroost.item.EChickenBasaltItem;
import net.zenlavio.chickenroost.item.EChickenBirchwoodItem;
import net.zenlavio.chickenroost.item.EChickenBlazeRodItem;
import net.zenlavio.chickenroost.item.EChickenBlutoniumItem;
import net.zenlavio.chickenroost.item.EChickenBoneItem;
import net.zenlavio.chickenroost.item.EChickenBoneMealItem;
import net.zenlavio.chickenroost.item.EChickenBotaniaElementiumItem;
import net.zenlavio.chickenroost.item.EChickenBotaniaLivingrockItem;
import net.zenlavio.chickenroost.item.EChickenBotaniaLivingwoodItem;
import net.zenlavio.chickenroost.item.EChickenBotaniaManasteelItem;
import net.zenlavio.chickenroost.item.EChickenBotaniaTerrasteelItem;
import net.zenlavio.chickenroost.item.EChickenBrassItem;
import net.zenlavio.chickenroost.item.EChickenCertusqItem;
import net.zenlavio.chickenroost.item.EChickenCharCoalItem;
import net.zenlavio.chickenroost.item.EChickenChorusFruitItem;
import net.zenlavio.chickenroost.item.EChickenChromeItem;
import net.zenlavio.chickenroost.item.EChickenClayItem;
import net.zenlavio.chickenroost.item.EChickenCoalItem;
import net.zenlavio.chickenroost.item.EChickenCobbleItem;
import net.zenlavio.chickenroost.item.EChickenCopperItem;
import net.zenlavio.chickenroost.item.EChickenCrimstonStemItem;
import net.zenlavio.chickenroost.item.EChickenDarkOakItem;
import net.zenlavio.chickenroost.item.EChickenDiamondItem;
import net.zenlavio.chickenroost.item.EChickenDioriteItem;
import net.zenlavio.chickenroost.item.EChickenDraconiumItem;
import net.zenlavio.chickenroost.item.EChickenElectrumItem;
import net.zenlavio.chickenroost.item.EChickenEmeraldItem;
import net.zenlavio.chickenroost.item.EChickenEnderEyeItem;
import net.zenlavio.chickenroost.item.EChickenEnderPearlItem;
import net.zenlavio.chickenroost.item.EChickenEndstoneItem;
import net.zenlavio.chickenroost.item.EChickenFlintItem;
import net.zenlavio.chickenroost.item.EChickenGhasttearItem;
import net.zenlavio.chickenroost.item.EChickenGlassItem;
import net.zenlavio.chickenroost.item.EChickenGlowstoneItem;
import net.zenlavio.chickenroost.item.EChickenGoldItem;
import net.zenlavio.chickenroost.item.EChickenGranitItem;
import net.zenlavio.chickenroost.item.EChickenGravelItem;
import net.zenlavio.chickenroost.item.EChickenHoneycombItem;
import net.zenlavio.chickenroost.item.EChickenInkItem;
import net.zenlavio.chickenroost.item.EChickenInvarItem;
import net.zenlavio.chickenroost.item.EChickenIridiumItem;
import net.zenlavio.chickenroost.item.EChickenIronItem;
import net.zenlavio.chickenroost.item.EChickenJunglewoodItem;
import net.zenlavio.chickenroost.item.EChickenLapisItem;
import net.zenlavio.chickenroost.item.EChickenLeatherItem;
import net.zenlavio.chickenroost.item.EChickenMagmacreamItem;
import net.zenlavio.chickenroost.item.EChickenMekanismBioFuelItem;
import net.zenlavio.chickenroost.item.EChickenMekanismBronzeItem;
import net.zenlavio.chickenroost.item.EChickenMekanismLeadItem;
import net.zenlavio.chickenroost.item.EChickenMekanismSteelItem;
import net.zenlavio.chickenroost.item.EChickenMekanismTinItem;
import net.zenlavio.chickenroost.item.EChickenMekanismUraniumItem;
import net.zenlavio.chickenroost.item.EChickenMelonItem;
import net.zenlavio.chickenroost.item.EChickenNautilusShellItem;
import net.zenlavio.chickenroost.item.EChickenNetherBrickItem;
import net.zenlavio.chickenroost.item.EChickenNetherStarItem;
import net.zenlavio.chickenroost.item.EChickenNetherWartItem;
import net.zenlavio.chickenroost.item.EChickenNetheriteItem;
import net.zenlavio.chickenroost.item.EChickenNetherrackItem;
import net.zenlavio.chickenroost.item.EChickenNickelItem;
import net.zenlavio.chickenroost.item.EChickenOakwoodItem;
import net.zenlavio.chickenroost.item.EChickenObsidianItem;
import net.zenlavio.chickenroost.item.EChickenPaperItem;
import net.zenlavio.chickenroost.item.EChickenPlatinumItem;
import net.zenlavio.chickenroost.item.EChickenPrismarineShardItem;
import net.zenlavio.chickenroost.item.EChickenQuartzItem;
import net.zenlavio.chickenroost.item.EChickenRabbitHideItem;
import net.zenlavio.chickenroost.item.EChickenRedstoneItem;
import net.zenlavio.chickenroost.item.EChickenRefinedIronItem;
import net.zenlavio.chickenroost.item.EChickenRottenItem;
import net.zenlavio.chickenroost.item.EChickenSandItem;
import net.zenlavio.chickenroost.item.EChickenSilverItem;
import net.zenlavio.chickenroost.item.EChickenSlimeItem;
import net.zenlavio.chickenroost.item.EChickenSoulSandItem;
import net.zenlavio.chickenroost.item.EChickenSoulSoilItem;
import net.zenlavio.chickenroost.item.EChickenSpidereyeItem;
import net.zenlavio.chickenroost.item.EChickenSprucewoodItem;
import net.zenlavio.chickenroost.item.EChickenStoneItem;
import net.zenlavio.chickenroost.item.EChickenStringItem;
import net.zenlavio.chickenroost.item.EChickenSugarItem;
import net.zenlavio.chickenroost.item.EChickenSweetberriesItem;
import net.zenlavio.chickenroost.item.EChickenTNTItem;
import net.zenlavio.chickenroost.item.EChickenTintedglassItem;
import net.zenlavio.chickenroost.item.EChickenTitaniumItem;
import net.zenlavio.chickenroost.item.EChickenTungstenItem;
import net.zenlavio.chickenroost.item.EChickenTungstensteelItem;
import net.zenlavio.chickenroost.item.EChickenUnobtainiumItem;
import net.zenlavio.chickenroost.item.EChickenVibraniumItem;
import net.zenlavio.chickenroost.item.EChickenWarpedStemItem;
import net.zenlavio.chickenroost.item.EChickenWoolItem;
import net.zenlavio.chickenroost.item.EChickenYelloriumItem;
import net.zenlavio.chickenroost.item.EChickenZincItem;
import net.zenlavio.chickenroost.item.EChickenbeetrootItem;
import net.zenlavio.chickenroost.item.EChickenblazepowderItem;
import net.zenlavio.chickenroost.item.EChickencarrotItem;
import net.zenlavio.chickenroost.item.EChickenglowberriesItem;
import net.zenlavio.chickenroost.item.EOsmiumChickenItem;
import net.zenlavio.chickenroost.item.EchickenamethystbronzeItem;
import net.zenlavio.chickenroost.item.EchickenapatiteItem;
import net.zenlavio.chickenroost.item.EchickenappleItem;
import net.zenlavio.chickenroost.item.EchickenbasalzItem;
import net.zenlavio.chickenroost.item.EchickenbitumenItem;
import net.zenlavio.chickenroost.item.EchickenblitzItem;
import net.zenlavio.chickenroost.item.EchickenblizzItem;
import net.zenlavio.chickenroost.item.EchickencinnabarItem;
import net.zenlavio.chickenroost.item.EchickencobaldItem;
import net.zenlavio.chickenroost.item.EchickencokeItem;
import net.zenlavio.chickenroost.item.EchickenconstantanItem;
import net.zenlavio.chickenroost.item.EchickenenderiumItem;
import net.zenlavio.chickenroost.item.EchickenfeatherItem;
import net.zenlavio.chickenroost.item.EchickenhepatizonItem;
import net.zenlavio.chickenroost.item.EchickenknightslimeItem;
import net.zenlavio.chickenroost.item.EchickenlumiumItem;
import net.zenlavio.chickenroost.item.EchickenmanyullynItem;
import net.zenlavio.chickenroost.item.EchickenniterItem;
import net.zenlavio.chickenroost.item.EchickenpigironItem;
import net.zenlavio.chickenroost.item.EchickenquartzenrichedironItem;
import net.zenlavio.chickenroost.item.EchickenqueenslimeItem;
import net.zenlavio.chickenroost.item.EchickenrosegoldItem;
import net.zenlavio.chickenroost.item.EchickenrubyItem;
import net.zenlavio.chickenroost.item.EchickensapphireItem;
import net.zenlavio.chickenroost.item.EchickensignalumItem;
import net.zenlavio.chickenroost.item.EchickenslimesteelItem;
import net.zenlavio.chickenroost.item.EchickensnowItem;
import net.zenlavio.chickenroost.item.EchickenspongeItem;
import net.zenlavio.chickenroost.item.EchickensulfurItem;
import net.zenlavio.chickenroost.item.EchickentarItem;

/**
 * Every value lives in locals of the static methods below, so no state carries from one click to
 * the next and nothing here is instantiated.
 */
public class Chickencatching {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		/**
		 * Called for each right-click a player makes on an entity, on whichever logical side posts
		 * the event; everything else in the file follows from this entry.
		 */
		@SubscribeEvent
		public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
			// The clicked entity becomes the candidate chicken; its type and persistent data
			// decide later what, if anything, is dropped.
			Entity entity = event.getTarget();
			// The player is passed on as sourceentity; later steps read its main-hand stack to
			// check for the stick and to damage it.
			PlayerEntity sourceentity = event.getPlayer();
			// Forge posts this event once per hand, so returning unless the event's hand equals
			// the player's active hand lets a single click go through for one hand only, instead
			// of converting and damaging the stick twice.
			if (event.getHand() != sourceentity.func_184600_cs())
				return;
			// The event position is widened to double; executeProcedure uses these coordinates
			// only as the centre of the particle burst, while the dropped item takes the entity's
			// own exact coordinates.
			double i = event.getPos().func_177958_n();
			double j = event.getPos().func_177956_o();
			double k = event.getPos().func_177952_p();
			// Passed as the general IWorld; executeProcedure tests it for ServerWorld before
			// spawning particles and for World before spawning the item.
			IWorld world = event.getWorld();
			// Each key put here must match a string executeProcedure reads. A misspelled key shows
			// up as a missing-dependency warning and an early return. The double coordinates are
			// boxed to Double, which is the branch the x, y and z casts expect.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", i);
			dependencies.put("y", j);
			dependencies.put("z", k);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("sourceentity", sourceentity);
			dependencies.put("event", event);
			// Runs the whole conversion synchronously inside the event handler; nothing on this
			// path cancels the event.
			Chickencatching.executeProcedure(dependencies);
		}
	}

	/**
	 * Takes its inputs by name from the map. world, x, y, z, entity and sourceentity must all be
	 * present and non-null, or it returns before touching anything. On success it may damage the
	 * clicker's held stick, add one item entity, and remove the clicked entity.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each guard returns as soon as a value is null. The warning is logged only when the key
		// is absent altogether, so a key explicitly mapped to null stops the procedure silently.
		if (dependencies.get("world") == null) {
			// containsKey separates the two null cases: HashMap.get gives null both for a missing
			// key and for a key stored with null.
			if (!dependencies.containsKey("world"))
				ChickenRoostMod.LOGGER.warn("Failed to load dependency world for procedure ChickenStickLivingEntityIsHitWithItem!");
			return;
		}
		// The guards run one after another and each returns, so a call missing several values
		// reports only the first of them, here in the order world, x, y, z, entity, sourceentity.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				ChickenRoostMod.LOGGER.warn("Failed to load dependency x for procedure ChickenStickLivingEntityIsHitWithItem!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				ChickenRoostMod.LOGGER.warn("Failed to load dependency y for procedure ChickenStickLivingEntityIsHitWithItem!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				ChickenRoostMod.LOGGER.warn("Failed to load dependency z for procedure ChickenStickLivingEntityIsHitWithItem!");
			return;
		}
		// Without the clicked entity there is nothing to convert, so the procedure ends here.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				ChickenRoostMod.LOGGER.warn("Failed to load dependency entity for procedure ChickenStickLivingEntityIsHitWithItem!");
			return;
		}
		// Without the clicker there is no held item to check for the stick, so the procedure ends
		// here.
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				ChickenRoostMod.LOGGER.warn("Failed to load dependency sourceentity for procedure ChickenStickLivingEntityIsHitWithItem!");
			return;
		}
		// Unchecked cast: an object that is not an IWorld throws ClassCastException here, after
		// every presence check has already passed.
		IWorld world = (IWorld) dependencies.get("world");
		// x may arrive as an Integer or a Double. An Integer is unboxed to int and widened, so
		// Integer 5 becomes 5.0. A Double is unboxed as is, so 5.5 stays 5.5. Any other boxed
		// number, such as Long or Float, fails the cast to Double with ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (Double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (Double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (Double) dependencies.get("z");
		// Both entities are held as the base Entity type. The held-item lookups further down test
		// sourceentity for LivingEntity on their own, so a non-living source reads as the empty
		// stack rather than failing.
		Entity entity = (Entity) dependencies.get("entity");
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		// Starts null and is set to the clicked entity a few lines down. The persistent-data
		// reads, the type-tag tests and the final removal all go through this variable.
		Entity targetchicken = null;
		// Both stacks start as the shared empty stack and are replaced before any tag is written,
		// so the shared empty instance is never written to.
		ItemStack chickenitem = ItemStack.field_190927_a;
		ItemStack thevanilla = ItemStack.field_190927_a;
		// From here on the clicked entity is handled as the chicken. Its persistent data names the
		// item tag that chickenitem is drawn from, and supplies roost_lvl and roost_xp.
		targetchicken = entity;
		// Random item from the tag named in the chicken's persistent data, air if the tag is empty
		chickenitem = new ItemStack(ItemTags.func_199903_a()
				.func_241834_b(new ResourceLocation((targetchicken.getPersistentData().func_74779_i("convert_entity_to_item_tag"))
						.toLowerCase(Locale.ENGLISH)))
				.func_230236_b_().isEmpty() ? Items.field_190931_a
						: ItemTags.func_199903_a()
								.func_241834_b(new ResourceLocation((targetchicken.getPersistentData()
										.func_74779_i("convert_entity_to_item_tag")).toLowerCase(Locale.ENGLISH)))
						.func_205596_a(new Random()));
		// A fresh one-item ChickenchickenItem stack. It is the drop for entity types in
		// forge:vanillachicken, while chickenitem is the drop for forge:roost/livingchicken. Both
		// stacks are built before the stick check below, so the item-tag lookup above runs on
		// every click that reaches this point.
		thevanilla = new ItemStack(ChickenchickenItem.block);
		// Gates every change to the world: the clicker's main-hand item must be
		// ChickenStickItem.block, compared by identity. A source that is not a LivingEntity is
		// read as the empty stack, and without a match the method ends with no tags written, no
		// damage, no drop and no removal.
		if ((sourceentity instanceof LivingEntity ? (((LivingEntity) sourceentity).func_184614_ca()) : ItemStack.field_190927_a)
				.func_77973_b() == ChickenStickItem.block) {
			// Start of the table that writes spawn data onto chickenitem. Each entry is an
			// independent if on the item's identity, not an else chain, so every matching entry
			// writes in turn. Each entry gets or creates the stack's tag and puts
			// entity_to_spawn_name, output and mynewstate (as a double). The output values follow
			// forge:roost/breed/ plus the item class name in lowercase; for example,
			// EChickenCobbleItem gives echickencobbleitem. Cobble writes 1.
			if (chickenitem.func_77973_b() == EChickenCobbleItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_cobble"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencobbleitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Flint writes mynewstate 1, the same as cobble, so the number alone does not tell
			// kinds apart; the spawn id and the output path are what differ.
			if (chickenitem.func_77973_b() == EChickenFlintItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_flint"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenflintitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Sand writes 2. Across the whole table the values run from 0 up to 21, and 2 is
			// shared with livingwood, crimston stem, iridium, titanium, manyullyn, basalz, blitz
			// and ruby.
			if (chickenitem.func_77973_b() == EChickenSandItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_sand"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensanditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Gravel writes 3, as do diamond, livingrock, warped stem, platinum, amethyst bronze,
			// bitumen, blizz and awakened draconium.
			if (chickenitem.func_77973_b() == EChickenGravelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_gravel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickengravelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Granit is spelled this way in the item class, the spawn id and the output path
			// alike, so a rename has to touch all three together. It writes 4, which it shares
			// with terrasteel, glass, soul sand, vibranium, slimesteel, cinnabar and constantan.
			if (chickenitem.func_77973_b() == EChickenGranitItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_granit"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickengranititem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Andesite writes 5, which it shares with elementium, netherrack, soul soil, rose
			// gold, coke, enderium and draconium.
			if (chickenitem.func_77973_b() == EChickenAndesiteItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_andersite"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenandesiteitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Copper writes 1. Entry order does not change the result for a single matching item,
			// because the writes touch only the tag and never the item being compared.
			if (chickenitem.func_77973_b() == EChickenCopperItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_copper"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencopperitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Iron writes 9, which it shares with osmium, AE silicon, wool, bone meal, leather and
			// electrum.
			if (chickenitem.func_77973_b() == EChickenIronItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_iron"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenironitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// Redstone writes 10, which it shares with certus quartz, manasteel, diorite, bone,
			// string and invar.
			if (chickenitem.func_77973_b() == EChickenRedstoneItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_redstone"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenredstoneitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Lapis writes 11, which it shares with Mekanism bronze, quartz, stone, coal, sponge
			// and tungstensteel.
			if (chickenitem.func_77973_b() == EChickenLapisItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_lapis"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenlapisitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Diamond writes 3, the same as gravel near the top of the table.
			if (chickenitem.func_77973_b() == EChickenDiamondItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_diamond"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendiamonditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Obsidian writes 12, which it shares with Mekanism steel, TNT, dark oak, charcoal,
			// spider eye and blutonium.
			if (chickenitem.func_77973_b() == EChickenObsidianItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_obsidian"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenobsidianitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// Gold writes 8, which it shares with sprucewood, sugar, rabbit hide, nickel,
			// hepatizon and tar.
			if (chickenitem.func_77973_b() == EChickenGoldItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_gold"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickengolditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Slime writes 13, which it shares with Mekanism uranium, glowstone, acacia wood, snow
			// and allthemodium.
			if (chickenitem.func_77973_b() == EChickenSlimeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_slime"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenslimeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Birchwood writes 6, which it shares with basalt, ink, nether star, pig iron, niter
			// and lumium.
			if (chickenitem.func_77973_b() == EChickenBirchwoodItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_birchwood"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbirchwooditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Oakwood writes 7, which it shares with paper, clay, netherite, knight slime, sulfur
			// and signalum.
			if (chickenitem.func_77973_b() == EChickenOakwoodItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_oakwood"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenoakwooditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// The class name puts Osmium before Chicken, so its lowercase output path is
			// eosmiumchickenitem rather than following the echicken prefix; a lookup by prefix
			// would miss it.
			if (chickenitem.func_77973_b() == EOsmiumChickenItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_osmium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/eosmiumchickenitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// The class is named Certusq, while the spawn id spells out ae_certus_quartz; each
			// string is matched elsewhere exactly as written here.
			if (chickenitem.func_77973_b() == EChickenCertusqItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_certus_quartz"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencertusqitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// First of the six Mekanism-named entries. Tin writes 14, which it shares with bio
			// fuel, blaze rod, jungle wood, apple, beetroot and carrot.
			if (chickenitem.func_77973_b() == EChickenMekanismTinItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_tin"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismtinitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Mekanism bronze writes 11, the same as lapis.
			if (chickenitem.func_77973_b() == EChickenMekanismBronzeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_bronze"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismbronzeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Mekanism steel writes 12, the same as obsidian.
			if (chickenitem.func_77973_b() == EChickenMekanismSteelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_steel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismsteelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// Mekanism uranium writes 13, the same as slime.
			if (chickenitem.func_77973_b() == EChickenMekanismUraniumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_uranium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismuraniumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Mekanism lead writes 15, which it shares with emerald, ender pearl, honeycomb and
			// melon.
			if (chickenitem.func_77973_b() == EChickenMekanismLeadItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_lead"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismleaditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			// Mekanism bio fuel writes 14, the same as tin at the start of this group.
			if (chickenitem.func_77973_b() == EChickenMekanismBioFuelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_bio_fuel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismbiofuelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// First of three AE-named entries; silicon writes 9, the same as iron.
			if (chickenitem.func_77973_b() == EChickenAESiliconItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_silicon"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaesiliconitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// Fluix crystal writes 0. Eight entries write 0: fluix, charged certus, amethyst
			// shard, nautilus shell, prismarine shard, nether brick, tinted glass and queen slime.
			if (chickenitem.func_77973_b() == EChickenAEFluixCrystalItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_fluix_crystal"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaefluixcrystalitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Charged certus also writes 0, so it and fluix differ only in spawn id and output
			// path.
			if (chickenitem.func_77973_b() == EChickenAEChargedCertusItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_charged_certus"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaechargedcertusitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// First of five Botania-named entries; manasteel writes 10.
			if (chickenitem.func_77973_b() == EChickenBotaniaManasteelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_manasteel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbotaniamanasteelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Terrasteel writes 4.
			if (chickenitem.func_77973_b() == EChickenBotaniaTerrasteelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_terrasteel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbotaniaterrasteelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Elementium writes 5.
			if (chickenitem.func_77973_b() == EChickenBotaniaElementiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_elementium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbotaniaelementiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Livingrock writes 3; its output put is wrapped over two lines but is a single call.
			if (chickenitem.func_77973_b() == EChickenBotaniaLivingrockItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_livingrock"));
				(chickenitem.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenbotanialivingrockitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Livingwood writes 2; its output put is wrapped over two lines like the livingrock
			// entry.
			if (chickenitem.func_77973_b() == EChickenBotaniaLivingwoodItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_livingwood"));
				(chickenitem.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenbotanialivingwooditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Crimston stem writes 2; the spawn id and the output path share the crimston
			// spelling, so they change together.
			if (chickenitem.func_77973_b() == EChickenCrimstonStemItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_crimston_stem"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencrimstonstemitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Warped stem writes 3.
			if (chickenitem.func_77973_b() == EChickenWarpedStemItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_warped_stem"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenwarpedstemitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Sprucewood writes 8, the same as gold.
			if (chickenitem.func_77973_b() == EChickenSprucewoodItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_sprucewood"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensprucewooditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Glass writes 4.
			if (chickenitem.func_77973_b() == EChickenGlassItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_glass"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenglassitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Wool writes 9.
			if (chickenitem.func_77973_b() == EChickenWoolItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_wool"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenwoolitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// Soul sand writes 4.
			if (chickenitem.func_77973_b() == EChickenSoulSandItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_soul_sand"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensoulsanditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Netherrack is one of the two entries that also write an outputtag key, here
			// forge:roostgetitem_netherrack. Tag keys are unordered, so writing it first makes no
			// difference. Anything that reads outputtag must match the exact text.
			if (chickenitem.func_77973_b() == EChickenNetherrackItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("outputtag", ("forge:roostgetitem_netherrack"));
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_netherrack"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherrackitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Soul soil writes 5 and, unlike netherrack just above, writes no outputtag.
			if (chickenitem.func_77973_b() == EChickenSoulSoilItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_soul_soil"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensoulsoilitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Basalt writes 6.
			if (chickenitem.func_77973_b() == EChickenBasaltItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_basalt"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbasaltitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Ink writes 6, the same as basalt.
			if (chickenitem.func_77973_b() == EChickenInkItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ink"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickeninkitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Paper writes 7.
			if (chickenitem.func_77973_b() == EChickenPaperItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_paper"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenpaperitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Clay is the second entry that writes outputtag, with the text
			// forge:roost_getitem_clay; each text is read exactly as written.
			if (chickenitem.func_77973_b() == EChickenClayItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("outputtag", ("forge:roost_getitem_clay"));
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_clay"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenclayitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Quartz writes 11.
			if (chickenitem.func_77973_b() == EChickenQuartzItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_quartz"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenquartzitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Amethyst shard writes 0.
			if (chickenitem.func_77973_b() == EChickenAmethystShardItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_amethyst_shard"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenamethystsharditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Emerald writes 15.
			if (chickenitem.func_77973_b() == EChickenEmeraldItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_emerald"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenemeralditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			// TNT writes 12.
			if (chickenitem.func_77973_b() == EChickenTNTItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_tnt"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentntitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// Diorite writes 10.
			if (chickenitem.func_77973_b() == EChickenDioriteItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_diorite"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendioriteitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Stone writes 11.
			if (chickenitem.func_77973_b() == EChickenStoneItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_stone"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenstoneitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Nether star writes 6.
			if (chickenitem.func_77973_b() == EChickenNetherStarItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_nether_star"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherstaritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Nether wart writes 16, which it shares with ender eye, chorus fruit, the
			// ChickenchickenItem entry and glowberries.
			if (chickenitem.func_77973_b() == EChickenNetherWartItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_nether_wart"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherwartitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			// Ender eye writes 16, the same as nether wart.
			if (chickenitem.func_77973_b() == EChickenEnderEyeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ender_eye"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenendereyeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			// Glowstone writes 13.
			if (chickenitem.func_77973_b() == EChickenGlowstoneItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_glowstone"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenglowstoneitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Blaze rod writes 14.
			if (chickenitem.func_77973_b() == EChickenBlazeRodItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_blaze_rod"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblazeroditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Sugar writes 8.
			if (chickenitem.func_77973_b() == EChickenSugarItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_sugar"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensugaritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Bone meal writes 9.
			if (chickenitem.func_77973_b() == EChickenBoneMealItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_bone_meal"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbonemealitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// Ender pearl writes 15.
			if (chickenitem.func_77973_b() == EChickenEnderPearlItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ender_pearl"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenenderpearlitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			// Bone writes 10; it is a separate item from bone meal above and has its own spawn id
			// and output path.
			if (chickenitem.func_77973_b() == EChickenBoneItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_bone"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenboneitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Dark oak writes 12.
			if (chickenitem.func_77973_b() == EChickenDarkOakItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_dark_oak"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendarkoakitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// Acacia wood writes 13.
			if (chickenitem.func_77973_b() == EChickenAcaciawoodItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_acacia_wood"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenacaciawooditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Jungle wood writes 14.
			if (chickenitem.func_77973_b() == EChickenJunglewoodItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_jungle_wood"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenjunglewooditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Nautilus shell writes 0.
			if (chickenitem.func_77973_b() == EChickenNautilusShellItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_nautilus_shell"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennautilusshellitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Honeycomb writes 15.
			if (chickenitem.func_77973_b() == EChickenHoneycombItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_honeycomb"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenhoneycombitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			// Rabbit hide writes 8.
			if (chickenitem.func_77973_b() == EChickenRabbitHideItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_rabbit_hide"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrabbithideitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Prismarine shard writes 0.
			if (chickenitem.func_77973_b() == EChickenPrismarineShardItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_prismarine_shard"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenprismarinesharditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Nether brick writes 0.
			if (chickenitem.func_77973_b() == EChickenNetherBrickItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_nether_brick"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherbrickitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Chorus fruit writes 16.
			if (chickenitem.func_77973_b() == EChickenChorusFruitItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_chorus_fruit"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenchorusfruititem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			// Coal writes 11.
			if (chickenitem.func_77973_b() == EChickenCoalItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_coal"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencoalitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Charcoal writes 12, one more than coal.
			if (chickenitem.func_77973_b() == EChickenCharCoalItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_char_coal"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencharcoalitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// The one entry whose spawn id is outside the chicken_roost namespace: a
			// ChickenchickenItem drawn from the tag is tagged to spawn minecraft:chicken. Its
			// output path is chickenchickenitem with no leading e, and it writes 16. The
			// thevanilla stack is made of this same item.
			if (chickenitem.func_77973_b() == ChickenchickenItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("minecraft:chicken"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/chickenchickenitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			// Leather writes 9.
			if (chickenitem.func_77973_b() == EChickenLeatherItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_leather"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenleatheritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// String writes 10.
			if (chickenitem.func_77973_b() == EChickenStringItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_string"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenstringitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Feather writes 17, which it shares with magma cream, blaze powder, sweetberries and
			// ghast tear.
			if (chickenitem.func_77973_b() == EchickenfeatherItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_feather"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenfeatheritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// From snow through ghast tear, the spawn ids have no underscore after a_chicken
			// (a_chickensnow), while the output paths keep the usual form. The ids have to be
			// copied exactly when matching or adding entries. Snow writes 13.
			if (chickenitem.func_77973_b() == EchickensnowItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickensnow"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensnowitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Apple writes 14, and its spawn id uses the form without the underscore.
			if (chickenitem.func_77973_b() == EchickenappleItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickenapple"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenappleitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Sponge writes 11.
			if (chickenitem.func_77973_b() == EchickenspongeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickensponge"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenspongeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Melon writes 15.
			if (chickenitem.func_77973_b() == EChickenMelonItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickenmelon"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmelonitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			// Magma cream writes 17.
			if (chickenitem.func_77973_b() == EChickenMagmacreamItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenmagmacream"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmagmacreamitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// Blaze powder writes 17, while blaze rod earlier wrote 14; the two are separate items
			// with separate ids.
			if (chickenitem.func_77973_b() == EChickenblazepowderItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenblazepowder"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblazepowderitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// Glowberries writes 16.
			if (chickenitem.func_77973_b() == EChickenglowberriesItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenglowberries"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenglowberriesitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			// Sweetberries writes 17.
			if (chickenitem.func_77973_b() == EChickenSweetberriesItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickensweetberries"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensweetberriesitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// Tinted glass writes 0, while plain glass wrote 4.
			if (chickenitem.func_77973_b() == EChickenTintedglassItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickentintedglass"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentintedglassitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Netherite writes 7.
			if (chickenitem.func_77973_b() == EChickenNetheriteItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickennetherite"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetheriteitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Beetroot writes 14.
			if (chickenitem.func_77973_b() == EChickenbeetrootItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenbeetroot"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbeetrootitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Spider eye writes 12.
			if (chickenitem.func_77973_b() == EChickenSpidereyeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenspidereye"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenspidereyeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// Carrot writes 14.
			if (chickenitem.func_77973_b() == EChickencarrotItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickencarrot"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencarrotitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Rotten writes 18, which it shares with silver and brass.
			if (chickenitem.func_77973_b() == EChickenRottenItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenrotten"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrottenitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 18);
			}
			// Ghast tear writes 17 and is the last spawn id without the underscore; zinc below
			// returns to a_chicken_ followed by the name.
			if (chickenitem.func_77973_b() == EChickenGhasttearItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenghasttear"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenghasttearitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// Zinc writes 19, which it shares with chrome and tungsten.
			if (chickenitem.func_77973_b() == EChickenZincItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_zinc"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenzincitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 19);
			}
			// Aluminium writes 20, which it shares with refined iron and yellorium.
			if (chickenitem.func_77973_b() == EChickenAluminiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_aluminium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaluminiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 20);
			}
			// Silver writes 18.
			if (chickenitem.func_77973_b() == EChickenSilverItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_silver"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensilveritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 18);
			}
			// Nickel writes 8.
			if (chickenitem.func_77973_b() == EChickenNickelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_nickel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennickelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Adamantium writes 1, which it shares with cobble, flint, copper, unobtainium,
			// cobald, quartz-enriched iron, apatite and sapphire.
			if (chickenitem.func_77973_b() == EChickenAdamantiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_adamantium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenadamantiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Brass writes 18.
			if (chickenitem.func_77973_b() == EChickenBrassItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_brass"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbrassitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 18);
			}
			// Chrome writes 19.
			if (chickenitem.func_77973_b() == EChickenChromeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_chrome"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenchromeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 19);
			}
			// Electrum writes 9.
			if (chickenitem.func_77973_b() == EChickenElectrumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_electrum"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenelectrumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// Invar writes 10.
			if (chickenitem.func_77973_b() == EChickenInvarItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_invar"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickeninvaritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Iridium writes 2.
			if (chickenitem.func_77973_b() == EChickenIridiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_iridium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickeniridiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Platinum writes 3.
			if (chickenitem.func_77973_b() == EChickenPlatinumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_platinum"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenplatinumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Refined iron writes 20; the spawn id runs the words together as refinediron.
			if (chickenitem.func_77973_b() == EChickenRefinedIronItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_refinediron"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrefinedironitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 20);
			}
			// Titanium writes 2.
			if (chickenitem.func_77973_b() == EChickenTitaniumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_titanium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentitaniumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Tungsten writes 19.
			if (chickenitem.func_77973_b() == EChickenTungstenItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_tungsten"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentungstenitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 19);
			}
			// Tungstensteel writes 11, not the 19 that tungsten writes.
			if (chickenitem.func_77973_b() == EChickenTungstensteelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_tungstensteel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentungstensteelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Yellorium writes 20.
			if (chickenitem.func_77973_b() == EChickenYelloriumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_yellorium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenyelloriumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 20);
			}
			// Blutonium writes 12.
			if (chickenitem.func_77973_b() == EChickenBlutoniumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_blutonium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblutoniumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// Allthemodium writes 13.
			if (chickenitem.func_77973_b() == EChickenAllthemodiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_allthemodium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenallthemodiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Vibranium writes 4.
			if (chickenitem.func_77973_b() == EChickenVibraniumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_vibranium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenvibraniumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Unobtainium writes 1.
			if (chickenitem.func_77973_b() == EChickenUnobtainiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_unobtainium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenunobtainiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Endstone writes 21, the highest value in the table and the only entry using it.
			if (chickenitem.func_77973_b() == EChickenEndstoneItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_endstone"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenendstoneitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 21);
			}
			// Amethyst bronze writes 3; like the other wrapped entries, its output put is a single
			// call.
			if (chickenitem.func_77973_b() == EchickenamethystbronzeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_amethyst_bronze"));
				(chickenitem.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenamethystbronzeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Slimesteel writes 4.
			if (chickenitem.func_77973_b() == EchickenslimesteelItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_slimesteel"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenslimesteelitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Rose gold writes 5.
			if (chickenitem.func_77973_b() == EchickenrosegoldItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_rose_gold"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrosegolditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Cobald writes 1; the same spelling runs through the class, the spawn id and the
			// output path.
			if (chickenitem.func_77973_b() == EchickencobaldItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_cobald"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencobalditem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Hepatizon writes 8.
			if (chickenitem.func_77973_b() == EchickenhepatizonItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_hepatizon"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenhepatizonitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Knight slime writes 7, with an underscore in the spawn id and none in the output
			// path.
			if (chickenitem.func_77973_b() == EchickenknightslimeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_knight_slime"));
				(chickenitem.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenknightslimeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Manyullyn writes 2.
			if (chickenitem.func_77973_b() == EchickenmanyullynItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_manyullyn"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmanyullynitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Pig iron writes 6.
			if (chickenitem.func_77973_b() == EchickenpigironItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_pig_iron"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenpigironitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Queen slime writes 0.
			if (chickenitem.func_77973_b() == EchickenqueenslimeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_queen_slime"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenqueenslimeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Quartz-enriched iron writes 1 and has the longest spawn id in the table.
			if (chickenitem.func_77973_b() == EchickenquartzenrichedironItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_quartz_enriched_iron"));
				(chickenitem.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenquartzenrichedironitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Tar writes 8.
			if (chickenitem.func_77973_b() == EchickentarItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_tar"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentaritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Sulfur writes 7.
			if (chickenitem.func_77973_b() == EchickensulfurItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_sulfur"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensulfuritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Signalum writes 7.
			if (chickenitem.func_77973_b() == EchickensignalumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_signalum"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensignalumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Apatite writes 1.
			if (chickenitem.func_77973_b() == EchickenapatiteItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_apatite"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenapatiteitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Basalz writes 2 and is a separate entry from basalt, which wrote 6.
			if (chickenitem.func_77973_b() == EchickenbasalzItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_basalz"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbasalzitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Bitumen writes 3.
			if (chickenitem.func_77973_b() == EchickenbitumenItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_bitumen"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbitumenitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Blitz writes 2.
			if (chickenitem.func_77973_b() == EchickenblitzItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_blitz"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblitzitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Blizz writes 3, one more than blitz; the two names differ by one letter, so check
			// them carefully when editing.
			if (chickenitem.func_77973_b() == EchickenblizzItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_blizz"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblizzitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Cinnabar writes 4.
			if (chickenitem.func_77973_b() == EchickencinnabarItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_cinnabar"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencinnabaritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Coke writes 5.
			if (chickenitem.func_77973_b() == EchickencokeItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_coke"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencokeitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Ruby writes 2.
			if (chickenitem.func_77973_b() == EchickenrubyItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ruby"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrubyitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Sapphire writes 1.
			if (chickenitem.func_77973_b() == EchickensapphireItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_sapphire"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensapphireitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Niter writes 6.
			if (chickenitem.func_77973_b() == EchickenniterItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_niter"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenniteritem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Lumium writes 6.
			if (chickenitem.func_77973_b() == EchickenlumiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_lumium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenlumiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Constantan writes 4.
			if (chickenitem.func_77973_b() == EchickenconstantanItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_constantan"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenconstantanitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Enderium writes 5.
			if (chickenitem.func_77973_b() == EchickenenderiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_enderium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenenderiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Draconium writes 5.
			if (chickenitem.func_77973_b() == EChickenDraconiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_draconium"));
				(chickenitem.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendraconiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Last entry for chickenitem: awakened draconium writes 3. Its spawn id says awakened
			// while the class and output path say Awaked, and each is kept as written.
			if (chickenitem.func_77973_b() == EChickenAwakedDraconiumItem.block) {
				(chickenitem.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_awakened_draconium"));
				(chickenitem.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenawakeddraconiumitem"));
				(chickenitem.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Second run of the same table, with the same keys and values, now compared against
			// thevanilla. thevanilla holds ChickenchickenItem, so its entry writes
			// entity_to_spawn_name minecraft:chicken, output forge:roost/breed/chickenchickenitem
			// and mynewstate 16. Any entry edited in the first run needs the same edit here to
			// keep the two runs in step. This entry mirrors cobble with 1.
			if (thevanilla.func_77973_b() == EChickenCobbleItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_cobble"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencobbleitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Mirrors the flint entry of the first run: on a match it writes the flint spawn id,
			// output path and 1.
			if (thevanilla.func_77973_b() == EChickenFlintItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_flint"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenflintitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Mirrors sand with 2.
			if (thevanilla.func_77973_b() == EChickenSandItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_sand"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensanditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Mirrors gravel with 3.
			if (thevanilla.func_77973_b() == EChickenGravelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_gravel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickengravelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Mirrors granit with 4 and the same granit spelling throughout.
			if (thevanilla.func_77973_b() == EChickenGranitItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_granit"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickengranititem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Mirrors andesite with 5 and the same spawn id text as the first run.
			if (thevanilla.func_77973_b() == EChickenAndesiteItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_andersite"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenandesiteitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Mirrors copper with 1.
			if (thevanilla.func_77973_b() == EChickenCopperItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_copper"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencopperitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Mirrors iron with 9.
			if (thevanilla.func_77973_b() == EChickenIronItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_iron"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenironitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			if (thevanilla.func_77973_b() == EChickenRedstoneItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_redstone"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenredstoneitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Mirrors lapis with 11.
			if (thevanilla.func_77973_b() == EChickenLapisItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_lapis"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenlapisitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			if (thevanilla.func_77973_b() == EChickenDiamondItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_diamond"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendiamonditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Mirrors obsidian with 12.
			if (thevanilla.func_77973_b() == EChickenObsidianItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_obsidian"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenobsidianitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			if (thevanilla.func_77973_b() == EChickenGoldItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_gold"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickengolditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Mirrors slime with 13.
			if (thevanilla.func_77973_b() == EChickenSlimeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_slime"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenslimeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			if (thevanilla.func_77973_b() == EChickenBirchwoodItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_birchwood"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbirchwooditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			if (thevanilla.func_77973_b() == EChickenOakwoodItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_oakwood"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenoakwooditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Mirrors osmium, keeping the eosmiumchickenitem output path of the first run.
			if (thevanilla.func_77973_b() == EOsmiumChickenItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_osmium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/eosmiumchickenitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			if (thevanilla.func_77973_b() == EChickenCertusqItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_certus_quartz"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencertusqitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Start of the mirrored Mekanism-named entries; tin writes 14, as in the first run.
			if (thevanilla.func_77973_b() == EChickenMekanismTinItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_tin"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismtinitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			if (thevanilla.func_77973_b() == EChickenMekanismBronzeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_bronze"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismbronzeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			if (thevanilla.func_77973_b() == EChickenMekanismSteelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_steel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismsteelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			if (thevanilla.func_77973_b() == EChickenMekanismUraniumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_uranium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismuraniumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Mirrors Mekanism lead with 15.
			if (thevanilla.func_77973_b() == EChickenMekanismLeadItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_lead"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismleaditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			if (thevanilla.func_77973_b() == EChickenMekanismBioFuelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_mekanism_bio_fuel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmekanismbiofuelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Start of the mirrored AE-named entries; silicon writes 9.
			if (thevanilla.func_77973_b() == EChickenAESiliconItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_silicon"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaesiliconitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			// Mirrors fluix crystal with 0.
			if (thevanilla.func_77973_b() == EChickenAEFluixCrystalItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_fluix_crystal"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaefluixcrystalitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			if (thevanilla.func_77973_b() == EChickenAEChargedCertusItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_ae_charged_certus"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaechargedcertusitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Start of the mirrored Botania-named entries; manasteel writes 10.
			if (thevanilla.func_77973_b() == EChickenBotaniaManasteelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_manasteel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbotaniamanasteelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			if (thevanilla.func_77973_b() == EChickenBotaniaTerrasteelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_terrasteel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbotaniaterrasteelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			if (thevanilla.func_77973_b() == EChickenBotaniaElementiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_elementium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbotaniaelementiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Mirrors livingrock with 3; the output put is wrapped as in the first run.
			if (thevanilla.func_77973_b() == EChickenBotaniaLivingrockItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_livingrock"));
				(thevanilla.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenbotanialivingrockitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			if (thevanilla.func_77973_b() == EChickenBotaniaLivingwoodItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_botania_livingwood"));
				(thevanilla.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenbotanialivingwooditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Mirrors crimston stem with 2.
			if (thevanilla.func_77973_b() == EChickenCrimstonStemItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_crimston_stem"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencrimstonstemitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			if (thevanilla.func_77973_b() == EChickenWarpedStemItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_warped_stem"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenwarpedstemitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			if (thevanilla.func_77973_b() == EChickenSprucewoodItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_sprucewood"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensprucewooditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Mirrors glass with 4.
			if (thevanilla.func_77973_b() == EChickenGlassItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_glass"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenglassitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			if (thevanilla.func_77973_b() == EChickenWoolItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_wool"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenwoolitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			if (thevanilla.func_77973_b() == EChickenSoulSandItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_soul_sand"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensoulsanditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Mirrors the netherrack entry, including its extra outputtag text
			// forge:roostgetitem_netherrack; both runs must carry the same text.
			if (thevanilla.func_77973_b() == EChickenNetherrackItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("outputtag", ("forge:roostgetitem_netherrack"));
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_netherrack"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherrackitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Mirrors soul soil with 5 and no outputtag.
			if (thevanilla.func_77973_b() == EChickenSoulSoilItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_soul_soil"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensoulsoilitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			if (thevanilla.func_77973_b() == EChickenBasaltItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_basalt"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbasaltitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			if (thevanilla.func_77973_b() == EChickenInkItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ink"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickeninkitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			if (thevanilla.func_77973_b() == EChickenPaperItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_paper"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenpaperitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			// Mirrors the clay entry, including outputtag forge:roost_getitem_clay, which must
			// match the first run's text exactly.
			if (thevanilla.func_77973_b() == EChickenClayItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("outputtag", ("forge:roost_getitem_clay"));
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_clay"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenclayitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			if (thevanilla.func_77973_b() == EChickenQuartzItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_quartz"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenquartzitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Mirrors amethyst shard with 0.
			if (thevanilla.func_77973_b() == EChickenAmethystShardItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_amethyst_shard"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenamethystsharditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Mirrors emerald with 15.
			if (thevanilla.func_77973_b() == EChickenEmeraldItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_emerald"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenemeralditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			if (thevanilla.func_77973_b() == EChickenTNTItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_tnt"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentntitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			if (thevanilla.func_77973_b() == EChickenDioriteItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_diorite"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendioriteitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			if (thevanilla.func_77973_b() == EChickenStoneItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_stone"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenstoneitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			// Mirrors nether star with 6.
			if (thevanilla.func_77973_b() == EChickenNetherStarItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_nether_star"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherstaritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			// Mirrors nether wart with 16.
			if (thevanilla.func_77973_b() == EChickenNetherWartItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_nether_wart"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherwartitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			if (thevanilla.func_77973_b() == EChickenEnderEyeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ender_eye"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenendereyeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			if (thevanilla.func_77973_b() == EChickenGlowstoneItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_glowstone"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenglowstoneitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			// Mirrors blaze rod with 14.
			if (thevanilla.func_77973_b() == EChickenBlazeRodItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_blaze_rod"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblazeroditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			if (thevanilla.func_77973_b() == EChickenSugarItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_sugar"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensugaritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			if (thevanilla.func_77973_b() == EChickenBoneMealItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_bone_meal"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbonemealitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			if (thevanilla.func_77973_b() == EChickenEnderPearlItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ender_pearl"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenenderpearlitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			// Mirrors bone with 10.
			if (thevanilla.func_77973_b() == EChickenBoneItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_bone"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenboneitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			if (thevanilla.func_77973_b() == EChickenDarkOakItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_dark_oak"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendarkoakitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			if (thevanilla.func_77973_b() == EChickenAcaciawoodItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_acacia_wood"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenacaciawooditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			if (thevanilla.func_77973_b() == EChickenJunglewoodItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_jungle_wood"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenjunglewooditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Mirrors nautilus shell with 0.
			if (thevanilla.func_77973_b() == EChickenNautilusShellItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_nautilus_shell"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennautilusshellitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			if (thevanilla.func_77973_b() == EChickenHoneycombItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_honeycomb"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenhoneycombitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			if (thevanilla.func_77973_b() == EChickenRabbitHideItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_rabbit_hide"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrabbithideitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Mirrors prismarine shard with 0.
			if (thevanilla.func_77973_b() == EChickenPrismarineShardItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_prismarine_shard"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenprismarinesharditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			if (thevanilla.func_77973_b() == EChickenNetherBrickItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_nether_brick"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetherbrickitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			if (thevanilla.func_77973_b() == EChickenChorusFruitItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_chorus_fruit"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenchorusfruititem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			// Mirrors coal with 11.
			if (thevanilla.func_77973_b() == EChickenCoalItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_coal"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencoalitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			if (thevanilla.func_77973_b() == EChickenCharCoalItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_char_coal"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencharcoalitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			// The entry that matches thevanilla's ChickenchickenItem. It is what gives the
			// vanilla-chicken drop its spawn id minecraft:chicken, output chickenchickenitem and
			// mynewstate 16, so changing these values changes what forge:vanillachicken entities
			// drop.
			if (thevanilla.func_77973_b() == ChickenchickenItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("minecraft:chicken"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/chickenchickenitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			if (thevanilla.func_77973_b() == EChickenLeatherItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_leather"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenleatheritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			if (thevanilla.func_77973_b() == EChickenStringItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_string"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenstringitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			// Mirrors feather with 17.
			if (thevanilla.func_77973_b() == EchickenfeatherItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_feather"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenfeatheritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// Mirrors snow and starts the mirrored group of spawn ids without the underscore after
			// a_chicken, matching the first run character for character.
			if (thevanilla.func_77973_b() == EchickensnowItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickensnow"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensnowitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			if (thevanilla.func_77973_b() == EchickenappleItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickenapple"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenappleitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			if (thevanilla.func_77973_b() == EchickenspongeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickensponge"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenspongeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			if (thevanilla.func_77973_b() == EChickenMelonItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chickenmelon"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmelonitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 15);
			}
			// Mirrors magma cream with 17.
			if (thevanilla.func_77973_b() == EChickenMagmacreamItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenmagmacream"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmagmacreamitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			if (thevanilla.func_77973_b() == EChickenblazepowderItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenblazepowder"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblazepowderitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			if (thevanilla.func_77973_b() == EChickenglowberriesItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenglowberries"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenglowberriesitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 16);
			}
			if (thevanilla.func_77973_b() == EChickenSweetberriesItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickensweetberries"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensweetberriesitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// Mirrors tinted glass with 0.
			if (thevanilla.func_77973_b() == EChickenTintedglassItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickentintedglass"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentintedglassitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			if (thevanilla.func_77973_b() == EChickenNetheriteItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickennetherite"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennetheriteitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			if (thevanilla.func_77973_b() == EChickenbeetrootItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenbeetroot"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbeetrootitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			if (thevanilla.func_77973_b() == EChickenSpidereyeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenspidereye"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenspidereyeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			if (thevanilla.func_77973_b() == EChickencarrotItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickencarrot"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencarrotitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 14);
			}
			// Mirrors rotten with 18.
			if (thevanilla.func_77973_b() == EChickenRottenItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenrotten"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrottenitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 18);
			}
			// Mirrors ghast tear with 17, ending the mirrored group without the underscore.
			if (thevanilla.func_77973_b() == EChickenGhasttearItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chickenghasttear"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenghasttearitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 17);
			}
			// Mirrors zinc with 19; its spawn id goes back to the underscore form.
			if (thevanilla.func_77973_b() == EChickenZincItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_zinc"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenzincitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 19);
			}
			if (thevanilla.func_77973_b() == EChickenAluminiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_aluminium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenaluminiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 20);
			}
			if (thevanilla.func_77973_b() == EChickenSilverItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_silver"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensilveritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 18);
			}
			if (thevanilla.func_77973_b() == EChickenNickelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_nickel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickennickelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Mirrors adamantium with 1.
			if (thevanilla.func_77973_b() == EChickenAdamantiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_adamantium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenadamantiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			if (thevanilla.func_77973_b() == EChickenBrassItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_brass"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbrassitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 18);
			}
			if (thevanilla.func_77973_b() == EChickenChromeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_chrome"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenchromeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 19);
			}
			if (thevanilla.func_77973_b() == EChickenElectrumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_electrum"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenelectrumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 9);
			}
			if (thevanilla.func_77973_b() == EChickenInvarItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_invar"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickeninvaritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 10);
			}
			if (thevanilla.func_77973_b() == EChickenIridiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_iridium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickeniridiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			if (thevanilla.func_77973_b() == EChickenPlatinumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_platinum"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenplatinumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Mirrors refined iron with 20 and the run-together refinediron id.
			if (thevanilla.func_77973_b() == EChickenRefinedIronItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_refinediron"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrefinedironitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 20);
			}
			if (thevanilla.func_77973_b() == EChickenTitaniumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_titanium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentitaniumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			if (thevanilla.func_77973_b() == EChickenTungstenItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_tungsten"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentungstenitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 19);
			}
			// Mirrors tungstensteel with 11.
			if (thevanilla.func_77973_b() == EChickenTungstensteelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_tungstensteel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentungstensteelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 11);
			}
			if (thevanilla.func_77973_b() == EChickenYelloriumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_yellorium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenyelloriumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 20);
			}
			if (thevanilla.func_77973_b() == EChickenBlutoniumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_blutonium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblutoniumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 12);
			}
			if (thevanilla.func_77973_b() == EChickenAllthemodiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_allthemodium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenallthemodiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 13);
			}
			if (thevanilla.func_77973_b() == EChickenVibraniumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_vibranium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenvibraniumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			if (thevanilla.func_77973_b() == EChickenUnobtainiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_unobtainium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenunobtainiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Mirrors endstone with 21, the table's highest value.
			if (thevanilla.func_77973_b() == EChickenEndstoneItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_endstone"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenendstoneitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 21);
			}
			// Mirrors amethyst bronze with 3; the output put is wrapped as in the first run.
			if (thevanilla.func_77973_b() == EchickenamethystbronzeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_amethyst_bronze"));
				(thevanilla.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenamethystbronzeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			if (thevanilla.func_77973_b() == EchickenslimesteelItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_slimesteel"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenslimesteelitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			if (thevanilla.func_77973_b() == EchickenrosegoldItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_rose_gold"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrosegolditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Mirrors cobald with 1.
			if (thevanilla.func_77973_b() == EchickencobaldItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_cobald"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencobalditem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			if (thevanilla.func_77973_b() == EchickenhepatizonItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_hepatizon"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenhepatizonitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			// Mirrors knight slime with 7.
			if (thevanilla.func_77973_b() == EchickenknightslimeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_knight_slime"));
				(thevanilla.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenknightslimeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			if (thevanilla.func_77973_b() == EchickenmanyullynItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_manyullyn"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenmanyullynitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			if (thevanilla.func_77973_b() == EchickenpigironItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_pig_iron"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenpigironitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			if (thevanilla.func_77973_b() == EchickenqueenslimeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_queen_slime"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenqueenslimeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 0);
			}
			// Mirrors quartz-enriched iron with 1.
			if (thevanilla.func_77973_b() == EchickenquartzenrichedironItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_quartz_enriched_iron"));
				(thevanilla.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenquartzenrichedironitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			if (thevanilla.func_77973_b() == EchickentarItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_tar"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickentaritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 8);
			}
			if (thevanilla.func_77973_b() == EchickensulfurItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_sulfur"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensulfuritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			if (thevanilla.func_77973_b() == EchickensignalumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_signalum"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensignalumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 7);
			}
			if (thevanilla.func_77973_b() == EchickenapatiteItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_apatite"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenapatiteitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			// Mirrors basalz with 2, kept separate from basalt.
			if (thevanilla.func_77973_b() == EchickenbasalzItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_basalz"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbasalzitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			if (thevanilla.func_77973_b() == EchickenbitumenItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_bitumen"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenbitumenitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			// Mirrors blitz with 2.
			if (thevanilla.func_77973_b() == EchickenblitzItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_blitz"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblitzitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Mirrors blizz with 3.
			if (thevanilla.func_77973_b() == EchickenblizzItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_blizz"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenblizzitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			if (thevanilla.func_77973_b() == EchickencinnabarItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_cinnabar"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencinnabaritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			if (thevanilla.func_77973_b() == EchickencokeItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_coke"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickencokeitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			if (thevanilla.func_77973_b() == EchickenrubyItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_ruby"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenrubyitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 2);
			}
			// Mirrors sapphire with 1.
			if (thevanilla.func_77973_b() == EchickensapphireItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_sapphire"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickensapphireitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 1);
			}
			if (thevanilla.func_77973_b() == EchickenniterItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_niter"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenniteritem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			if (thevanilla.func_77973_b() == EchickenlumiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name", ("chicken_roost:a_chicken_lumium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenlumiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 6);
			}
			if (thevanilla.func_77973_b() == EchickenconstantanItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_constantan"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenconstantanitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 4);
			}
			// Mirrors enderium with 5.
			if (thevanilla.func_77973_b() == EchickenenderiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_enderium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickenenderiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Mirrors draconium with 5.
			if (thevanilla.func_77973_b() == EChickenDraconiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_draconium"));
				(thevanilla.func_196082_o()).func_74778_a("output", ("forge:roost/breed/echickendraconiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 5);
			}
			// Last mirrored entry, awakened draconium with 3. After it, both stacks get roost_lvl
			// and roost_xp copied as doubles from the chicken's persistent data. A key the entity
			// never had reads as 0.0, so such a chicken's drop carries 0 for both.
			if (thevanilla.func_77973_b() == EChickenAwakedDraconiumItem.block) {
				(thevanilla.func_196082_o()).func_74778_a("entity_to_spawn_name",
						("chicken_roost:a_chicken_awakened_draconium"));
				(thevanilla.func_196082_o())
				.func_74778_a("output", ("forge:roost/breed/echickenawakeddraconiumitem"));
				(thevanilla.func_196082_o()).func_74780_a("mynewstate", (double) 3);
			}
			(chickenitem.func_196082_o()).func_74780_a("roost_lvl",
					(targetchicken.getPersistentData().func_74769_h("roost_lvl")));
			(thevanilla.func_196082_o()).func_74780_a("roost_lvl",
					(targetchicken.getPersistentData().func_74769_h("roost_lvl")));
			(chickenitem.func_196082_o()).func_74780_a("roost_xp",
					(targetchicken.getPersistentData().func_74769_h("roost_xp")));
			(thevanilla.func_196082_o()).func_74780_a("roost_xp",
					(targetchicken.getPersistentData().func_74769_h("roost_xp")));
			// First drop branch: entity types in forge:roost/livingchicken drop chickenitem, the
			// stack drawn from the entity's own item tag with the table's data and the copied
			// roost values. The steps run in order: particles, stick damage, item spawn, entity
			// removal. The item is placed at the chicken's coordinates while it is still in the
			// world.
			if (EntityTypeTags.func_219762_a().func_241834_b(new ResourceLocation("forge:roost/livingchicken"))
					.func_230235_a_(targetchicken.func_200600_R())) {
				// Particles are spawned only through a ServerWorld: 50 of them around the event
				// position, with an offset of 1 on each axis and a speed of 1. On the client side
				// this step is skipped.
				if (world instanceof ServerWorld) {
					((ServerWorld) world).func_195598_a(ParticleTypes.field_197598_I, x, y, z, 50, 1, 1, 1, 1);
				}
				// Damage attempt of one point with no player passed. The call returns true when
				// the stick breaks; the stack is then shrunk by one and its damage reset to 0.
				// With a count of 2, one undamaged stick is left; with a count of 1, the hand
				// empties. Each lookup reads the same main-hand stack, so all three calls act on
				// the stick that was damaged.
				if ((sourceentity instanceof LivingEntity ? (((LivingEntity) sourceentity).func_184614_ca())
						: ItemStack.field_190927_a).func_96631_a(1, new Random(), null)) {
					(sourceentity instanceof LivingEntity ? (((LivingEntity) sourceentity).func_184614_ca())
							: ItemStack.field_190927_a).func_190918_g(1);
					(sourceentity instanceof LivingEntity ? (((LivingEntity) sourceentity).func_184614_ca())
							: ItemStack.field_190927_a).func_196085_b(0);
				}
				// The drop is created only when the world is a World and not the client side, so
				// the item entity is made once, by the server.
				if (world instanceof World && !world.func_201670_d()) {
					// Uses the chicken's own position, not the event position used for the
					// particles, so the item appears where the chicken stood.
					ItemEntity entityToSpawn = new ItemEntity((World) world, targetchicken.func_226277_ct_(),
							targetchicken.func_226278_cu_(), targetchicken.func_226281_cx_(), (chickenitem));
					// Pickup delay of 10 ticks, half a second at the standard 20 ticks per second,
					// before a player can collect the item.
					entityToSpawn.func_174867_a(10);
					// Keeps the dropped item from despawning, so a converted chicken is not lost
					// if nobody picks the item up.
					entityToSpawn.func_174873_u();
					// Adds the item entity to the world; up to this call it exists only as an
					// object.
					world.func_217376_c(entityToSpawn);
				}
				// The side is read from the chicken's own world field. The chicken is removed only
				// on the server, after its item has been added there.
				if (!targetchicken.field_70170_p.func_201670_d())
					targetchicken.func_70106_y();
			}
			// Second, independent drop branch for entity types in forge:vanillachicken, which drop
			// thevanilla. It is not an else: an entity type in both tags passes both checks, gets
			// two drops and two damage attempts on the stick.
			if (EntityTypeTags.func_219762_a().func_241834_b(new ResourceLocation("forge:vanillachicken"))
					.func_230235_a_(targetchicken.func_200600_R())) {
				// Same particle burst as the first branch: 50 particles around the event position,
				// server only.
				if (world instanceof ServerWorld) {
					((ServerWorld) world).func_195598_a(ParticleTypes.field_197598_I, x, y, z, 50, 1, 1, 1, 1);
				}
				// Same one-point damage attempt, shrink and reset as in the first branch, applied
				// to the clicker's main-hand stack.
				if ((sourceentity instanceof LivingEntity ? (((LivingEntity) sourceentity).func_184614_ca())
						: ItemStack.field_190927_a).func_96631_a(1, new Random(), null)) {
					(sourceentity instanceof LivingEntity ? (((LivingEntity) sourceentity).func_184614_ca())
							: ItemStack.field_190927_a).func_190918_g(1);
					(sourceentity instanceof LivingEntity ? (((LivingEntity) sourceentity).func_184614_ca())
							: ItemStack.field_190927_a).func_196085_b(0);
				}
				// Again spawned only on the server side of a World, so a single item appears per
				// conversion.
				if (world instanceof World && !world.func_201670_d()) {
					// Drops the ChickenchickenItem stack that the ChickenchickenItem entry of the
					// second run tagged, at the chicken's exact coordinates.
					ItemEntity entityToSpawn = new ItemEntity((World) world, targetchicken.func_226277_ct_(),
							targetchicken.func_226278_cu_(), targetchicken.func_226281_cx_(), (thevanilla));
					// Same 10-tick pickup delay as the first branch.
					entityToSpawn.func_174867_a(10);
					// Same despawn setting as the first branch's drop.
					entityToSpawn.func_174873_u();
					// Adds the vanilla-chicken drop to the world before the chicken is removed
					// below.
					world.func_217376_c(entityToSpawn);
				}
				// Removes the clicked entity on the server side only, completing the swap of
				// entity for item.
				if (!targetchicken.field_70170_p.func_201670_d())
					targetchicken.func_70106_y();
			}
		}
	}
}
