package net.zenlavio.chickenroost.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;

/**
 * Sounds machines play on the server for everyone near, and on the client the sound of each working machine.
 */
public final class MachineSounds {
    private MachineSounds() {}

    public static void upgraded(ServerLevel level, BlockPos pos) {
        // Adding 0.5 on each axis centres the sound on the block.
        level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.smithing_table.use")), SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * On the client, a looping sound at each working machine near the player, named by the machine
     * ({@code chicken_roost:<machineSound()>}), for as long as it works under that name, is not muffled and the
     * player stays within its range.
     */
    @Mod.EventBusSubscriber(modid = "chicken_roost", value = Dist.CLIENT)
    public static final class Client {
        /**
         * Keyed by block position, so a machine has at most one loop at a time.
         */
        private static final Map<BlockPos, Loop> PLAYING = new HashMap<>();

        private Client() {}

        @SubscribeEvent
        public static void playWorkingMachines(TickEvent.ClientTickEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            // Runs once per tick, at the end phase, and only while both a world and a player
            // exist.
            if (event.phase != TickEvent.Phase.END || minecraft.f_91073_ == null || minecraft.f_91074_ == null) return;
            // Loops dropped here free their positions, so their machines can start a new loop
            // below.
            PLAYING.values().removeIf(loop -> loop.m_7801_() || !minecraft.m_91106_().m_120403_(loop));
            // Two chunks on each side of the player's cover the widest machine range, 32 blocks.
            BlockPos player = minecraft.f_91074_.m_142538_();
            // x >> 4 floors to the chunk coordinate: block x -1 gives chunk -1, and block x 17
            // gives chunk 1. The two loops cover a 5 by 5 square of chunks.
            for (int x = (player.m_123341_() >> 4) - 2; x <= (player.m_123341_() >> 4) + 2; x++) {
                for (int z = (player.m_123343_() >> 4) - 2; z <= (player.m_123343_() >> 4) + 2; z++) {
                    LevelChunk chunk = minecraft.f_91073_.m_7726_().m_62227_(x, z, false);
                    // Chunks not present on the client are skipped.
                    if (chunk == null) continue;
                    for (BlockEntity entity : chunk.m_62954_().values()) {
                        // A position already in PLAYING is skipped even if its machine now plays
                        // another sound; the old loop has to stop itself first.
                        if (entity instanceof AutoOutputTile machine && !PLAYING.containsKey(entity.m_58899_()) && audible(machine)) {
                            Loop loop = new Loop(machine);
                            PLAYING.put(entity.m_58899_(), loop);
                            minecraft.m_91106_().m_120367_(loop);
                        }
                    }
                }
            }
        }

        private static boolean audible(AutoOutputTile machine) {
            // Checked both before a loop starts and on each of its ticks, so any failing condition
            // ends the sound.
            return !machine.m_58901_() && machine.machineSound() != null && !machine.isMachineSoundMuted()
                    && machine.machineSoundPosition().m_82509_(Minecraft.m_91087_().f_91074_.m_20182_(), machine.machineSoundRange());
        }
    }

    /** One machine's sound, which stops once the machine falls silent or plays another. */
    private static final class Loop extends AbstractTickableSoundInstance {
        private final AutoOutputTile machine;
        private final String sound;

        Loop(AutoOutputTile machine) {
            // The name is fixed here, and m_7788_ stops the loop once the machine reports another
            // name.
            super(new SoundEvent(new ResourceLocation("chicken_roost", machine.machineSound())), SoundSource.BLOCKS);
            this.machine = machine;
            this.sound = machine.machineSound();
            Vec3 at = machine.machineSoundPosition();
            f_119575_ = at.f_82479_;
            f_119576_ = at.f_82480_;
            f_119577_ = at.f_82481_;
            f_119578_ = true;
        }

        @Override
        public void m_7788_() {
            // After this stop, the client tick drops the loop, and a machine with a new name can
            // get a fresh one.
            if (!Client.audible(machine) || !sound.equals(machine.machineSound())) m_119609_();
        }
    }
}
