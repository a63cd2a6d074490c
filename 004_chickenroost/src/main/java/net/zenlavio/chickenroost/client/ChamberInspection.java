/*
 * Caches chamber inspection lines for the block under the cursor. hover re-sends a request at most
 * every 10 level ticks for the current target, flag and level, and returns the last reply only
 * while it is fresh. receive keeps a reply only if it matches that same level, dimension, position
 * and flag, and holds it for 30 ticks. Switching targets hides the old lines at once.
 */
package net.zenlavio.chickenroost.client;

import java.lang.ref.WeakReference;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.zenlavio.chickenroost.network.ChamberInspectPacket;
import net.zenlavio.chickenroost.network.ChamberInspectRequest;
import net.zenlavio.chickenroost.network.ModMessages;

public final class ChamberInspection
{
    /**
     * Held weakly, so this cache does not keep a level alive.
     */
    private static WeakReference<ClientLevel> level = new WeakReference<>(null);
    private static BlockPos target;
    private static boolean detailed;
    private static long lastRequest;
    private static long expires;
    private static List<Component> lines = List.of();

    private ChamberInspection()
    {
    }

    public static List<Component> hover(Level world, BlockPos pos, boolean details)
    {
        if (!(world instanceof ClientLevel clientLevel) || Minecraft.m_91087_().m_91403_() == null)
        {
            return List.of();
        }

        long now = clientLevel.m_46467_();
        if (level.get() != clientLevel || !pos.equals(target) || detailed != details)
        {
            level = new WeakReference<>(clientLevel);
            target = pos.m_7949_();
            detailed = details;
            // Back-dating the last request by 10 ticks makes the check below send a request on
            // this same call.
            lastRequest = now - 10L;
            // Hide lines that belong to the previous target.
            expires = now;
        }

        if (now - lastRequest >= 10L)
        {
            lastRequest = now;
            ModMessages.sendToServer(new ChamberInspectRequest(pos, details));
        }
        return now < expires ? lines : List.of();
    }

    public static void receive(ChamberInspectPacket message)
    {
        ClientLevel currentLevel = level.get();
        if (currentLevel == null || currentLevel != Minecraft.m_91087_().f_91073_
                || !currentLevel.m_46472_().m_135782_().equals(message.dimension())
                || !message.pos().equals(target) || message.detailed() != detailed)
        {
            return;
        }

        lines = message.lines();
        // A reply stays visible for 30 level ticks. For example, one received at time 1000 is
        // shown until 1029.
        expires = currentLevel.m_46467_() + 30L;
    }
}
