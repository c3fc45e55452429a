package com.taltalia.rpghealthbar.client;

/**
 * Geometry of the HUD: the position of the status row, the health bar and the
 * mana bar, derived from the screen size and the configured bar sizes.
 */
public record HudLayout(
        int x,
        int top,
        int iconRowY,
        int halfBarY,
        int healthY,
        int healthWidth,
        int manaX,
        int manaY,
        int manaWidth) {

    /** Total width of the HUD. */
    public static final int WIDTH = 182;

    /** Height of the main bars. */
    public static final int MAIN_BAR_HEIGHT = 7;

    /** Height of a half-bar (armor, hunger). */
    public static final int HALF_BAR_HEIGHT = 3;

    /** Vertical space between stacked rows. */
    public static final int HALF_BAR_GAP = 2;

    /** Width of a half-bar. */
    public static final int HALF_BAR_WIDTH = 90;

    /** Height of a vanilla icon row. */
    public static final int ICON_ROW_HEIGHT = 9;

    /** Width of a vanilla icon row. */
    public static final int ICON_ROW_WIDTH = 81;

    /** Distance between the screen's bottom edge and the bottom of the HUD. */
    private static final int BOTTOM_MARGIN = 31;

    /**
     * Computes the layout for the given screen and configuration.
     *
     * @param screenWidth    virtual GUI width
     * @param screenHeight   virtual GUI height
     * @param hasBars        true if armor or hunger is drawn as a half bar
     * @param hasIcons       true if armor or hunger is drawn as vanilla icons
     * @param showManaRow    true when the mana bar should render this frame
     * @param halfHealth     true if the health bar is half width
     * @param halfMana       true if the mana bar is half width
     */
    public static HudLayout compute(
            int screenWidth,
            int screenHeight,
            boolean hasBars,
            boolean hasIcons,
            boolean showManaRow,
            boolean halfHealth,
            boolean halfMana) {
        // The HUD is centred; an odd width rounds down. For example, width 427 gives
        // x = 213 - 91 = 122.
        int x = screenWidth / 2 - WIDTH / 2;
        int bottom = screenHeight - BOTTOM_MARGIN;

        int healthWidth = halfHealth ? HALF_BAR_WIDTH : WIDTH;
        int manaWidth   = halfMana ? HALF_BAR_WIDTH : WIDTH;
        boolean bothHalf = halfHealth && halfMana;
        // When both bars are half width, mana takes the right half of the same row as health.
        // Otherwise it is left-aligned with the HUD.
        int manaX = bothHalf ? x + WIDTH - HALF_BAR_WIDTH : x;

        int manaY = bottom - MAIN_BAR_HEIGHT;
        // Health stacks above mana only when mana is shown and the two are not side by side.
        // Without mana, health takes the bottom row that mana would use.
        int healthY = (showManaRow && !bothHalf) ? manaY - HALF_BAR_GAP - MAIN_BAR_HEIGHT : manaY;

        // The status row is as tall as a vanilla icon row, or a half bar, or
        // absent when neither armor nor hunger is shown.
        int iconHeight = hasIcons ? ICON_ROW_HEIGHT : (hasBars ? HALF_BAR_HEIGHT : 0);
        int iconRowY = healthY - HALF_BAR_GAP - iconHeight;
        // This centres a 3-pixel half bar in a 9-pixel icon row: (9 - 3) / 2 = 3. With no status
        // row it comes to -1, but no armor or hunger box uses it then.
        int halfBarY = iconRowY + (iconHeight - HALF_BAR_HEIGHT) / 2;
        // Without a status row, the HUD's top is the health bar.
        int top = iconHeight > 0 ? iconRowY : healthY;

        return new HudLayout(x, top, iconRowY, halfBarY, healthY,
                healthWidth, manaX, manaY, manaWidth);
    }

    /** Left edge of the hunger half-bar. */
    public int hungerX() {
        return x + WIDTH - HALF_BAR_WIDTH;
    }
}
