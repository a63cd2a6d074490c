// Stand-in for the game's math helpers (1.18.2 SRG names).
package net.minecraft.util;

/**
 * Sine and cosine are exact here; the game's versions read a lookup table.
 */
public final class Mth {
    private Mth() {}

    /** lerp */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    /** sin */
    public static float m_14031_(float value) { return (float) Math.sin(value); }
    /** cos */
    public static float m_14089_(float value) { return (float) Math.cos(value); }
    /** clamp */
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    /** clamp */
    public static int m_14045_(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
    /** clamp */
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
