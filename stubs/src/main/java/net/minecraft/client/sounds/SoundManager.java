// Stand-in for the game's sound manager (1.18.2 SRG names): plays nothing, but notes each sound it starts and stops with the level's sounds, and ticks the sounds that tick themselves.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

public class SoundManager {
    private final List<AbstractTickableSoundInstance> ticking = new ArrayList<>();

    /** play: no sound ships, so none is heard; the start is noted. */
    public void m_120367_(AbstractSoundInstance sound) {
        // Only tickable sounds are kept, so no other sound is ever active here, unlike in the
        // game.
        if (sound instanceof AbstractTickableSoundInstance tickable) ticking.add(tickable);
        Minecraft.m_91087_().f_91073_.sounds().add("sound started: " + sound);
    }

    /** isActive: started and not let go yet. */
    public boolean m_120403_(AbstractSoundInstance sound) { return ticking.contains(sound); }

    /** tick: each sound that ticks itself does; one that has stopped is let go. */
    public void tick() {
        for (AbstractTickableSoundInstance sound : List.copyOf(ticking)) {
            sound.m_7788_();
            if (!sound.m_7801_()) continue;
            ticking.remove(sound);
            Minecraft.m_91087_().f_91073_.sounds().add("sound stopped: " + sound);
        }
    }
}
