package com.taltalia.rpghealthbar.config;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** How absorption hearts are written on the health bar. */
public enum AbsorptionDisplay {

    /** {@code 16+4/20}. */
    SEPARATE,

    /** {@code 20/20}. */
    COMBINED;

    /**
     * The translation key comes from the lowercased constant name, e.g.
     * "rpghealthbar.config.absorptionDisplay.separate", so renaming a constant changes its key.
     */
    public Component displayName() {
        return Component.m_237115_("rpghealthbar.config.absorptionDisplay." + name().toLowerCase(Locale.ROOT));
    }
}
