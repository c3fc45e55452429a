/*
 * Unit checks on BarTrail and BarGrow. Each update takes the current fraction and returns the
 * fraction to draw. The time between calls comes from real Thread.sleep pauses.
 */
package com.taltalia.rpghealthbar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The loss trail holds after each drop then eases down; growth eases up while losses snap. */
class BarAnimationTest {

    @Test
    void trailHoldsThenShrinks() throws InterruptedException {
        BarTrail trail = new BarTrail(400);
        assertEquals(1f, trail.update(1f));
        assertEquals(1f, trail.update(0.5f));
        Thread.sleep(250);
        // The second drop comes 250 ms after the first and restarts the hold.
        assertEquals(1f, trail.update(0.3f), "a second drop restarts the hold");
        Thread.sleep(200);
        assertEquals(1f, trail.update(0.3f));
        Thread.sleep(300);
        // This call is 500 ms after the second drop and lands between the new 0.3 and the held
        // 0.5. The call 200 ms after that drop still held at 1.
        float shrinking = trail.update(0.3f);
        assertTrue(shrinking > 0.3f && shrinking < 0.5f, String.valueOf(shrinking));
        Thread.sleep(800);
        assertEquals(0.3f, trail.update(0.3f), "snaps once within 0.01");
        assertEquals(0.8f, trail.update(0.8f), "gains snap");
    }

    @Test
    void growthEasesAndLossSnaps() throws InterruptedException {
        BarGrow grow = new BarGrow();
        assertEquals(0f, grow.update(0f));
        // Right after the rise to 0.8 the shown value has barely left 0.
        assertTrue(grow.update(0.8f) < 0.1f);
        Thread.sleep(250);
        float growing = grow.update(0.8f);
        assertTrue(growing > 0.5f && growing < 0.8f, String.valueOf(growing));
        Thread.sleep(300);
        assertEquals(0.8f, grow.update(0.8f));
        assertEquals(0.2f, grow.update(0.2f));
    }
}
