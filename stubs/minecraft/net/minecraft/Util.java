/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft;

public final class Util {
    private Util() {}

    /** Milliseconds of a monotonic clock. */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }

    public static long getMillis() {
        return m_137550_();
    }
}
