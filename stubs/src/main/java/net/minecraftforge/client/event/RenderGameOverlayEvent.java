// Stand-in for Forge's game overlay events (1.18.2): mods draw over the game's screen once the overlay is done.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType { ALL }

    private final PoseStack pose;
    private final ElementType type;

    protected RenderGameOverlayEvent(PoseStack pose, ElementType type) {
        this.pose = pose;
        this.type = type;
    }

    public PoseStack getMatrixStack() { return pose; }
    public ElementType getType() { return type; }

    /** After the overlay element is drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(PoseStack pose, ElementType type) { super(pose, type); }
    }
}
