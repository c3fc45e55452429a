package com.taltalia.rpghealthbar.config;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** How one of the half-width bars (armor, hunger) is shown. */
public enum HalfBarMode {

    /** The vanilla icons. */
    VANILLA,

    /** A bar above the health bar. */
    BAR,

    /** Nothing. */
    HIDDEN;

    /**
     * Uses the shared "mode" key prefix, so armor and hunger show the same names, e.g.
     * "rpghealthbar.config.mode.bar".
     */
    public Component displayName() {
        return Component.m_237115_("rpghealthbar.config.mode." + name().toLowerCase(Locale.ROOT));
    }
}
