// Stand-in for the game's sound instance (1.18.2 SRG names): the sound's name, category and place, and whether it loops.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public abstract class AbstractSoundInstance {
    /** location */
    protected final ResourceLocation f_119572_;
    /** source */
    protected final SoundSource f_119571_;
    /** x, y, z */
    protected double f_119575_, f_119576_, f_119577_;
    /** looping */
    protected boolean f_119578_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source) {
        f_119572_ = sound.m_11660_();
        f_119571_ = source;
    }

    /** What the sound manager notes of it. */
    @Override
    public String toString() {
        return f_119572_ + " (" + f_119571_.name().toLowerCase() + (f_119578_ ? ", looping" : "") + ") at " + f_119575_ + " " + f_119576_ + " " + f_119577_;
    }
}
