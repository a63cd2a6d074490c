/*
 * Tier 3 counterpart of the other chicken items. Its method_7851 override appends the superclass
 * lines, then four lines built from the stack's roost_lvl and roost_xp integers, shown against
 * Config.maxlevel_tier_3 and Config.xp_tier_3. The remaining overrides just call the superclass.
 */
package net.zenlavio.chickenroost.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.zenlavio.chickenroost.util.Config;
import net.zenlavio.chickenroost.util.ModItemGroup;

public class chicken_tier_3 extends class_1792 {
	public chicken_tier_3(class_1792.class_1793 settings) {
		// Settings go through method_7892, method_7889, method_24359 and method_7894 in that order
		// before the superclass sees them, giving each tier 3 instance the same group and the
		// value 64.
		super(settings
				.method_7892(ModItemGroup.BLOCKS)
				.method_7889(64)
				.method_24359()
				.method_7894(class_1814.field_8906)
				
		
				);
	}
	
	@Override
	public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
		 int roost_chickenlevel = 0;
		 int roost_chickenxp = 0;
		 super.method_7851(stack, world, tooltip, context);
			
			// The keys roost_lvl and roost_xp are the only link between the stack data and these
			// lines. Renaming either key here alone would break the display.
			roost_chickenlevel = stack.method_7948().method_10550("roost_lvl");
			roost_chickenxp = stack.method_7948().method_10550("roost_xp");
			
			tooltip.add((class_2561.method_43470("§1Tier: §93")));
			// The maximum is fetched from Config on each call rather than held in a field. For
			// example, 7 and a maximum of 20 render as Level: 7/20.
			tooltip.add((class_2561.method_43470("§eLevel: §9"+roost_chickenlevel +"/"+ Config.maxlevel_tier_3.get())));
			tooltip.add((class_2561.method_43470("§aXP: §9"+roost_chickenxp +"/"+ Config.xp_tier_3.get())));
			tooltip.add((class_2561.method_43470("§1 Roost Ultimate")));
	}

	@Override
	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
		// This is a pure pass-through to the superclass, as is method_7843.
		super.method_7888(stack,world,entity,slot,selected);
	}

	@Override
	public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
		super.method_7843(stack,world,player);
	}
	

}
