// Stand-in for the game's sound list: the vanilla sounds the mod plays or looks up by id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class SoundEvents {
    private SoundEvents() {}

    static {
        // Only these few sounds are registered, where the game registers every vanilla sound.
        for (String id : new String[] { "entity.chicken.ambient", "entity.chicken.step", "entity.chicken.hurt", "entity.chicken.death", "block.smithing_table.use" })
            register(id);
    }

    /** EGG_THROW */
    public static final SoundEvent f_11877_ = register("entity.egg.throw");
    /** CHICKEN_EGG */
    public static final SoundEvent f_11752_ = register("entity.chicken.egg");

    private static SoundEvent register(String id) {
        ResourceLocation name = new ResourceLocation(id);
        return ((ForgeRegistry<SoundEvent>) ForgeRegistries.SOUND_EVENTS).add(name, new SoundEvent(name));
    }
}
