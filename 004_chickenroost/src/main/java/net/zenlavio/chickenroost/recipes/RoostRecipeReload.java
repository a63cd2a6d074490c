/*
 * Keeps one process-wide counter that a reload listener increments each time the resource manager
 * reloads. Callers can compare revision() values to notice that recipes may have changed since
 * they last looked.
 */
package net.zenlavio.chickenroost.recipes;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bumps a revision counter whenever resources (and therefore recipes)
 * reload.
 */
@Mod.EventBusSubscriber(modid = "chicken_roost")
public final class RoostRecipeReload {
    /**
     * Starts at 0 and only grows; AtomicLong keeps increments and reads consistent across threads.
     */
    private static final AtomicLong REVISION = new AtomicLong();

    private RoostRecipeReload() {
    }

    public static long revision() {
        return REVISION.get();
    }

    @SubscribeEvent
    public static void addListener(AddReloadListenerEvent event) {
        event.addListener((ResourceManagerReloadListener) resources -> REVISION.incrementAndGet());
    }
}
