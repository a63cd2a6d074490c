// Stand-in for the game's sound that ticks itself (1.18.2 SRG names) until it stops.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source) { super(sound, source); }

    /** isStopped */
    public boolean m_7801_() { return stopped; }

    /** stop */
    protected final void m_119609_() {
        stopped = true;
        f_119578_ = false;
    }

    /** tick */
    public abstract void m_7788_();
}
