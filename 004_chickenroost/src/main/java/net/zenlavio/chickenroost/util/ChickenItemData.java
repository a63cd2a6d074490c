/*
 * Moves chicken state between a chicken item stack's tag and a live chicken's persistent data, so
 * a chicken can be placed from an item and picked back up. apply copies the stack's whole tag onto
 * the chicken and mirrors level, XP and age under plain keys. capture rebuilds a stack from that
 * copy and prefers those plain keys, so values written by apply survive a round trip. Every read
 * tries the prefixed key first and then falls back to the plain key.
 */
package net.zenlavio.chickenroost.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ChickenItemData {
    public static final String LEVEL = "roost_lvl";
    public static final String XP = "roost_xp";
    private static final String AGE = "roost_age";
    private static final String ITEM_DATA = "roost_item_data";

    private ChickenItemData() {
    }

    public static int level(ItemStack stack) {
        return read(stack, LEVEL, "chickenlevel");
    }

    public static int xp(ItemStack stack) {
        return read(stack, XP, "chickenxp");
    }

    /**
     * The stack's full tag is kept under ITEM_DATA so that capture can restore fields this class
     * does not know about.
     */
    public static void apply(Chicken chicken, ItemStack stack) {
        CompoundTag data = chicken.getPersistentData();
        if (stack.m_41782_()) {
            data.m_128365_(ITEM_DATA, stack.m_41783_().m_6426_());
        }
        // The age comes from roost_age, then "age", and then from "Age" below, which replaces the
        // "age" value whenever roost_age is absent.
        int age = read(stack, AGE, "age");
        if (stack.m_41782_() && !stack.m_41783_().m_128425_(AGE, Tag.TAG_ANY_NUMERIC) && stack.m_41783_().m_128425_("Age", Tag.TAG_ANY_NUMERIC)) {
            age = stack.m_41783_().m_128451_("Age");
        }
        chicken.m_146762_(age);
        // The age, level and XP are stored under the plain keys, which capture reads first.
        data.m_128405_("age", age);
        data.m_128405_("chickenlevel", level(stack));
        data.m_128405_("chickenxp", xp(stack));
    }

    public static ItemStack capture(Chicken chicken, Item item) {
        ItemStack stack = new ItemStack(item);
        CompoundTag data = chicken.getPersistentData();
        // The result starts as a copy of the tag saved by apply, so unknown fields survive; level,
        // XP and age are then written over it.
        CompoundTag tag = data.m_128469_(ITEM_DATA).m_6426_();
        // A plain "chickenlevel" written by apply wins over a prefixed roost_lvl on the chicken;
        // the XP line follows the same order.
        tag.m_128405_(LEVEL, data.m_128425_("chickenlevel", Tag.TAG_ANY_NUMERIC) ? data.m_128451_("chickenlevel") : data.m_128451_(LEVEL));
        tag.m_128405_(XP, data.m_128425_("chickenxp", Tag.TAG_ANY_NUMERIC) ? data.m_128451_("chickenxp") : data.m_128451_(XP));
        tag.m_128405_(AGE, chicken.m_146764_());
        stack.m_41751_(tag);
        // Only an explicit custom name is copied to the stack.
        if (chicken.m_8077_()) {
            stack.m_41714_(chicken.m_7770_());
        }
        return stack;
    }

    /**
     * Returns 0 when the stack has no tag at all. If key holds a number it is read; otherwise the
     * fallback key is read. For example, a tag holding only chickenlevel=3 makes level return 3.
     */
    private static int read(ItemStack stack, String key, String fallback) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return 0;
        }
        return tag.m_128425_(key, Tag.TAG_ANY_NUMERIC) ? tag.m_128451_(key) : tag.m_128451_(fallback);
    }
}
