package com.taltalia.rpghealthbar.client;

import net.minecraft.Util;

/**
 * A trail that lingers behind a bar when it loses value, then eases down to the real value after
 * a hold.
 *
 * <p>The hold restarts on every drop, so repeated hits keep the trail parked at the high point.
 * Only the trailing edge ever travels — the fill itself drops instantly.
 */
public final class BarTrail {

    /** Quiet time after the last drop before the trail starts easing. */
    private static final long DEFAULT_HOLD_MILLIS = 750;
    /** Exponential ease-out time constant once released. */
    private static final float SHRINK_MILLIS = 120f;

    private final long holdMillis;
    /**
     * NaN marks that no value has been seen yet. The first update snaps the trail to that value.
     */
    private float trail = Float.NaN;
    private float lastValue;
    private long lastDrop;
    private long lastUpdate;

    /** Trail with the standard hold. */
    public BarTrail() {
        this(DEFAULT_HOLD_MILLIS);
    }

    /** Trail with a custom hold length. */
    public BarTrail(long holdMillis) {
        this.holdMillis = holdMillis;
    }

    /** Trailing-edge fraction now for the real bar fraction {@code value}. */
    public float update(float value) {
        long now = Util.m_137550_();
        if (Float.isNaN(trail) || value >= trail) {
            // gains snap
            trail = value;
        } else if (value < lastValue) {
            // A new drop restarts the hold without moving the trail.
            lastDrop = now;
        } else if (now - lastDrop <= holdMillis) {
            // still holding: keep the (higher) trail parked
        } else {
            // Decay uses the time since the previous update, so its speed does not depend on frame
            // rate. For example, a 0.3 gap shrinks to about 0.11 after 120 ms.
            float elapsed = now - lastUpdate;
            trail = value + (trail - value) * (float) Math.exp(-elapsed / SHRINK_MILLIS);
            if (trail - value < 0.01f) {
                trail = value; // close enough: snap exact
            }
        }
        lastValue = value;
        lastUpdate = now;
        return trail;
    }
}
