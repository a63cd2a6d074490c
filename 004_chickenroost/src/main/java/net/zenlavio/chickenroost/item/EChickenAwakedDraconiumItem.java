/*
 * Adds a tier-9 roost chicken item as a mod element. initElements queues a supplier of ItemCustom,
 * and Forge later fills block through its ObjectHolder name. ItemCustom shows the stack's stored
 * level and XP against tier-9 config limits. Both func_77622_d and func_77663_a pass the stack to
 * nbtsetitemstack.
 */
package net.zenlavio.chickenroost.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.item.UseAction;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.zenlavio.chickenroost.ChickenRoostModElements;
import net.zenlavio.chickenroost.ModCommonConfigs;
import net.zenlavio.chickenroost.creativetabs.RoostChickensItemGroup;
import net.zenlavio.chickenroost.snippets.nbtsetitemstack;

@ChickenRoostModElements.ModElement.Tag
public class EChickenAwakedDraconiumItem extends ChickenRoostModElements.ModElement {
	/**
	 * Forge sets this final field by reflection to the item registered under this name, so it
	 * reads null until then.
	 */
	@ObjectHolder("chicken_roost:e_chicken_awaked_draconium")
	public static final Item block = null;
	public EChickenAwakedDraconiumItem(ChickenRoostModElements instance) {
		super(instance, 954);
	}

	@Override
	public void initElements() {
		// A supplier is queued rather than an item, so ItemCustom is built only when the supplier
		// is called.
		elements.items.add(() -> new ItemCustom());
	}
	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(RoostChickensItemGroup.tab).func_200917_a(1).func_234689_a_()
					.func_208103_a(Rarity.COMMON));
			// Must match the path in block's ObjectHolder, or that field is never filled.
			setRegistryName("e_chicken_awaked_draconium");
		}


		/**
		 * Returns EAT for every stack, and the three methods below return 0 whatever their
		 * arguments.
		 */
		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.EAT;
		}

		public int func_77619_b() {
			return 0;
		}

		public int func_77626_a(ItemStack itemstack) {
			return 0;
		}

		public float func_150893_a(ItemStack par1ItemStack, BlockState par2Block) {
			return 0;
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<ITextComponent> list, ITooltipFlag flag) {
			int roost_chickenlevel = 0;
			int roost_chickenxp = 0;
			super.func_77624_a(itemstack, world, list, flag);
			// Level and XP are two int entries on the stack's tag. Each maximum is the tier-9
			// config value cast to int, so level 4 with a maximum of 20 shows as 4/20.
			roost_chickenlevel = itemstack.func_196082_o().func_74762_e("roost_lvl");
			roost_chickenxp = itemstack.func_196082_o().func_74762_e("roost_xp");
			list.add(new TranslationTextComponent("§1TIER: §9" + 9));
			list.add(new TranslationTextComponent("§eLEVEL: §9" + (roost_chickenlevel) + "/" + ((int) (ModCommonConfigs.maxlevel_tier_9.get()))));
			list.add(new TranslationTextComponent("§aXP: §9" + (roost_chickenxp) + "/" + ((int) (ModCommonConfigs.xp_tier_9.get()))));
			// A StringTextComponent, unlike the three lines above, so its text is shown as written
			// and not looked up as a translation key.
			list.add(new StringTextComponent("§1 Roost Ultimate"));
		}

		@Override
		public void func_77622_d(ItemStack itemstack, World world, PlayerEntity entity) {
			super.func_77622_d(itemstack, world, entity);
			entity.func_226277_ct_();
			entity.func_226278_cu_();
			entity.func_226281_cx_();
			{
				// Builds a fresh map holding the stack under the key "itemstack", after the
				// superclass call has run.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("itemstack", itemstack);
				nbtsetitemstack.executeProcedure($_dependencies);
			}
		}

		@Override
		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int slot, boolean selected) {
			super.func_77663_a(itemstack, world, entity, slot, selected);
			entity.func_226277_ct_();
			entity.func_226278_cu_();
			entity.func_226281_cx_();
			{
				// Same hand-off as in func_77622_d, with a new map on each call.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("itemstack", itemstack);
				nbtsetitemstack.executeProcedure($_dependencies);
			}
		}
	}
}
