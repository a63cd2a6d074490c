package net.zenlavio.chickenroost.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sounds machines play on the server for everyone near.
 */
public final class MachineSounds {
    private MachineSounds() {}

    public static void upgraded(ServerLevel level, BlockPos pos) {
        level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.smithing_table.use")), SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
