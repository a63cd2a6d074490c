// Stand-in for Forge's client input events (1.18.2): a key and a mouse click of the attack, use or pick key.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** A key pressed, held or let go. */
    public static class KeyInputEvent extends InputEvent {
        private final int key, action;

        public KeyInputEvent(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }
        public int getAction() { return action; }
    }

    /** A click of the attack (0), use (1) or pick (2) button with one hand, before the game acts on it. */
    @Cancelable
    public static class ClickInputEvent extends InputEvent {
        private final int button;
        private final InteractionHand hand;

        public ClickInputEvent(int button, InteractionHand hand) {
            this.button = button;
            this.hand = hand;
        }

        public boolean isUseItem() { return button == 1; }
        public InteractionHand getHand() { return hand; }
    }
}
