package com.taltalia.rpghealthbar.config;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** Width of the health or mana bar. */
public enum BarSize {

    /** As wide as the hotbar. */
    FULL,

    /** Half width, like the armor and hunger bars. Two HALF bars share a row, health on the left. */
    HALF;

    /**
     * The translation key comes from the lowercased constant name, e.g.
     * "rpghealthbar.config.barSize.half", so renaming a constant changes its key.
     */
    public Component displayName() {
        return Component.m_237115_("rpghealthbar.config.barSize." + name().toLowerCase(Locale.ROOT));
    }
}
