// Stand-in for the game's utilities: the clock in milliseconds, which in the host runs with the client's ticks (50 ms each).
package net.minecraft;

public final class Util {
    private static long millis;

    private Util() {}

    /** getMillis */
    public static long m_137550_() { return millis; }

    /** Time passes on the client. */
    public static void advance(long ms) { millis += ms; }
}
