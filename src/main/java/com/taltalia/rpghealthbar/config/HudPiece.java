package com.taltalia.rpghealthbar.config;

/**
 * A movable part of the HUD. In layout 2, every piece has its own anchor and offset.
 *
 * <p>{@link #key()} is the key stem in the toml: {@code armorAnchor}, {@code armorOffsetX},
 * {@code armorOffsetY}...
 */
public enum HudPiece {

    /**
     * Each key forms toml and translation keys; changing one renames that piece's entries, so
     * values stored under the old name no longer apply.
     */
    ARMOR("armor"),
    HUNGER("hunger"),
    HEALTH("health"),
    MANA("mana"),
    XP("xp");

    private final String key;

    HudPiece(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
