// Stand-in for Forge's last level render pass (1.18.2): mods draw over the level with its pose.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelLastEvent extends Event {
    private final PoseStack pose;

    public RenderLevelLastEvent(PoseStack pose) { this.pose = pose; }

    public PoseStack getPoseStack() { return pose; }
}
