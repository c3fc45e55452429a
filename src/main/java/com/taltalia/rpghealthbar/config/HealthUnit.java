package com.taltalia.rpghealthbar.config;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** Unit used for the numbers on the health bar. */
public enum HealthUnit {

    /** Raw health points: a full vanilla bar reads 20. */
    HP(1f),

    /** Hearts: half the HP, a full vanilla bar reads 10. */
    HEARTS(0.5f);

    /** Multiplier applied to an amount of HP when displaying in this unit. */
    private final float perHp;

    HealthUnit(float perHp) {
        this.perHp = perHp;
    }

    /** Converts an amount of HP into this unit. */
    public float fromHp(float hp) {
        // Example: 17 HP in HEARTS is 17 × 0.5 = 8.5; in HP it stays 17.
        return hp * perHp;
    }

    /**
     * The key comes from the lowercased name, e.g. "rpghealthbar.config.healthUnit.hearts".
     */
    public Component displayName() {
        return Component.m_237115_("rpghealthbar.config.healthUnit." + name().toLowerCase(Locale.ROOT));
    }
}
