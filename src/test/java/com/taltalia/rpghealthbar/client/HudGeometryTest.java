/*
 * Pure geometry checks that need no client. It covers HudLayout.compute on a 427 by 240 screen
 * under different flags, HudPosition.clamp keeping a box on screen, and HudAnchor.nearest picking
 * one of nine regions.
 */
package com.taltalia.rpghealthbar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.taltalia.rpghealthbar.config.HudAnchor;

import org.junit.jupiter.api.Test;

/** The layout's rows, the on-screen clamp and the nearest anchor. */
class HudGeometryTest {

    @Test
    void layoutStacksRows() {
        // Both bars half: mana takes the right half of the health row.
        HudLayout shared = HudLayout.compute(427, 240, false, true, true, true, true);
        assertEquals(new HudLayout(122, 191, 191, 194, 202, 90, 214, 202, 90), shared);
        // Mana full: health stacks above it, and with no status row the HUD's top is the health bar.
        HudLayout stacked = HudLayout.compute(427, 240, false, false, true, true, false);
        assertEquals(new HudLayout(122, 193, 191, 190, 193, 90, 122, 202, 182), stacked);
        // Half bars alone make a 3-pixel status row.
        HudLayout bars = HudLayout.compute(427, 240, true, false, false, false, false);
        assertEquals(197, bars.iconRowY());
        assertEquals(197, bars.halfBarY());
        assertEquals(214, bars.hungerX());
    }

    @Test
    void clampKeepsBoxOnScreen() {
        HudPosition.Bounds hud = new HudPosition.Bounds(122, 202, 304, 209);
        // Moving 300 down would push the box's bottom at 209 past 240; the largest y offset
        // allowed is 240 - 209 = 31.
        assertEquals(new HudPosition.Offset(-50, 31),
                HudPosition.clamp(new HudPosition.Offset(-50, 300), 427, 240, hud));
        // -122 and -202 bring the box's top-left corner exactly to the screen's 0,0.
        assertEquals(new HudPosition.Offset(-122, -202),
                HudPosition.clamp(new HudPosition.Offset(-500, -500), 427, 240, hud));
        // Wider than the screen: the left edge stays visible.
        assertEquals(new HudPosition.Offset(0, 0), HudPosition.clamp(new HudPosition.Offset(40, 0), 320, 240,
                new HudPosition.Bounds(0, 0, 400, 10)));
    }

    @Test
    void nearestAnchorSplitsTheScreenInThirds() {
        // x 150 of 300 falls in the middle third, and y 0 in the top third.
        assertEquals(HudAnchor.TOP_CENTER, HudAnchor.nearest(150, 0, 300, 240));
        // 99 is just under the 100 boundary, so left. 80 is exactly a third of 240 and already
        // counts as middle.
        assertEquals(HudAnchor.MIDDLE_LEFT, HudAnchor.nearest(99, 80, 300, 240));
        // Points beyond the screen fall in the last third on both axes.
        assertEquals(HudAnchor.BOTTOM_RIGHT, HudAnchor.nearest(500, 500, 300, 240));
        // A zero-size screen still gives an anchor, TOP_LEFT.
        assertEquals(HudAnchor.TOP_LEFT, HudAnchor.nearest(-5, 0, 0, 0));
        // 427 / 2 in integer division gives 213.
        assertEquals(213, HudAnchor.CENTER.x(427));
    }
}
