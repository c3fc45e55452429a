package com.taltalia.rpghealthbar.config;

/**
 * A spot on the screen the HUD offset is measured from. The default is {@link #BOTTOM_CENTER}.
 */
public enum HudAnchor {

    /**
     * Each column and row pair from 0 to 2 appears exactly once; nearest relies on that to find a
     * match.
     */
    TOP_LEFT(0, 0),
    TOP_CENTER(1, 0),
    TOP_RIGHT(2, 0),
    MIDDLE_LEFT(0, 1),
    CENTER(1, 1),
    MIDDLE_RIGHT(2, 1),
    BOTTOM_LEFT(0, 2),
    BOTTOM_CENTER(1, 2),
    BOTTOM_RIGHT(2, 2);

    /** Horizontal position in units of half screen width (0 = left, 2 = right). */
    private final int halvesX;

    /** Vertical position in units of half screen height (0 = top, 2 = bottom). */
    private final int halvesY;

    HudAnchor(int halvesX, int halvesY) {
        this.halvesX = halvesX;
        this.halvesY = halvesY;
    }

    /** Pixel on the X axis for a screen of the given width. */
    public int x(int screenWidth) {
        // Multiplying before dividing keeps odd sizes exact to within one pixel: a width of 427
        // gives 213 for the center.
        return screenWidth * halvesX / 2;
    }

    /** Pixel on the Y axis for a screen of the given height. */
    public int y(int screenHeight) {
        return screenHeight * halvesY / 2;
    }

    /**
     * The anchor obtained when splitting the screen into nine zones and picking the zone under
     * ({@code x}, {@code y}) (pixels, top-left origin).
     */
    public static HudAnchor nearest(int x, int y, int screenWidth, int screenHeight) {
        // Integer division splits the screen into thirds: with width 300, x = 150 gives column 1.
        // Points at or past the edge are clamped, and Math.max(1, ...) avoids dividing by zero on
        // a zero-size screen.
        int column = Math.min(2, Math.max(0, x * 3 / Math.max(1, screenWidth)));
        int row = Math.min(2, Math.max(0, y * 3 / Math.max(1, screenHeight)));
        for (HudAnchor anchor : values()) {
            if (anchor.halvesX == column && anchor.halvesY == row) {
                return anchor;
            }
        }
        // Only reached if no constant matches the clamped column and row; with all nine pairs
        // defined, the loop always returns first.
        return BOTTOM_CENTER;
    }
}
