/*
 * Adds a tier-8 roost chicken item as a mod element. initElements queues a supplier of ItemCustom,
 * and Forge later fills block by its ObjectHolder name. ItemCustom's tooltip compares the stored
 * level and XP with tier-8 config limits. func_77622_d and func_77663_a both hand the stack to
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
public class EChickenDraconiumItem extends ChickenRoostModElements.ModElement {
	/**
	 * Forge fills this final field by reflection with the item registered under this name, and
	 * until then it stays null.
	 */
	@ObjectHolder("chicken_roost:e_chicken_draconium")
	public static final Item block = null;
	public EChickenDraconiumItem(ChickenRoostModElements instance) {
		super(instance, 953);
	}

	@Override
	public void initElements() {
		// Queues a supplier instead of an item, so construction waits until the supplier is
		// invoked.
		elements.items.add(() -> new ItemCustom());
	}
	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(RoostChickensItemGroup.tab).func_200917_a(1).func_234689_a_()
					.func_208103_a(Rarity.COMMON));
			// Has to match the path in block's ObjectHolder for that field to resolve.
			setRegistryName("e_chicken_draconium");
		}


		/**
		 * Every stack reports EAT, and the next three methods return 0 regardless of input.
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
			// Both values are ints on the stack's tag. The maximums are tier-8 config values
			// truncated to int, so XP 50 with a config value of 120 shows as 50/120.
			roost_chickenlevel = itemstack.func_196082_o().func_74762_e("roost_lvl");
			roost_chickenxp = itemstack.func_196082_o().func_74762_e("roost_xp");
			list.add(new TranslationTextComponent("§1TIER: §9" + 8));
			list.add(new TranslationTextComponent("§eLEVEL: §9" + (roost_chickenlevel) + "/" + ((int) (ModCommonConfigs.maxlevel_tier_8.get()))));
			list.add(new TranslationTextComponent("§aXP: §9" + (roost_chickenxp) + "/" + ((int) (ModCommonConfigs.xp_tier_8.get()))));
			// Plain text rather than a translation key, unlike the tier, level and XP lines.
			list.add(new StringTextComponent("§1 Roost Ultimate"));
		}

		@Override
		public void func_77622_d(ItemStack itemstack, World world, PlayerEntity entity) {
			super.func_77622_d(itemstack, world, entity);
			entity.func_226277_ct_();
			entity.func_226278_cu_();
			entity.func_226281_cx_();
			{
				// A new map carries the stack under "itemstack" into the procedure once the
				// superclass call is done.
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
				// Repeats func_77622_d's hand-off, building a new map each time this runs.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("itemstack", itemstack);
				nbtsetitemstack.executeProcedure($_dependencies);
			}
		}
	}
}
