package com.taltalia.rpghealthbar.client;

import net.minecraft.Util;

/**
 * Animates a fill fraction so growth eases toward the new value over a short window while losses
 * apply instantly. One instance per independently-filling bar.
 */
public final class BarGrow {

    private static final float GROW_MILLIS = 500f;

    private float shown;
    private float from;
    private float target;
    private long start;

    /**
     * Returns the fraction to draw now while tracking the real {@code value}.
     */
    public float update(float value) {
        long now = Util.m_137550_();
        // A rise above the previous target restarts the ease from the shown value. For example,
        // growing 0.4 to 0.8 shows 0.75 after 250 ms (t 0.5, eased 0.875).
        if (value > target) {
            // added amount restarts the growth animation from wherever the bar currently shows
            from = shown;
            start = now;
        }
        target = value;
        if (value <= shown) {
            shown = value; // loss / first sync: snap
        } else {
            // Once GROW_MILLIS have passed, t is capped at 1 and the bar sits exactly at the
            // value.
            float t = Math.min(1f, (now - start) / GROW_MILLIS);
            float eased = 1f - (1f - t) * (1f - t) * (1f - t); // ease-out cubic
            shown = from + (value - from) * eased;
        }
        return shown;
    }
}
