package com.taltalia.rpghealthbar.client;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/** Bar colors that follow the player's status effects. */
public final class StatusColors {

    public static final int HEALTH = 0xFFC82828;
    private static final int POISONED = 0xFF8C9A1E;
    private static final int WITHERED = 0xFF3C3636;
    private static final int FROZEN = 0xFF4CBAD8;

    public static final int HUNGER = 0xFFC86A18;
    private static final int HUNGER_EFFECT = 0xFF6E9A2E;

    /** How much brightness a ghost trail keeps from its parent segment. */
    private static final float LOST_BRIGHTNESS = 0.53f;

    private StatusColors() {
    }

    /**
     * The first match wins, in this order: poison, then wither, then frozen.
     */
    public static int health(Player player) {
        if (player.hasEffect(MobEffects.POISON)) {
            return POISONED;
        }
        if (player.hasEffect(MobEffects.WITHER)) {
            return WITHERED;
        }
        if (player.isFullyFrozen()) {
            return FROZEN;
        }
        return HEALTH;
    }

    public static int hunger(Player player) {
        return player.hasEffect(MobEffects.HUNGER) ? HUNGER_EFFECT : HUNGER;
    }

    /** A segment's loss trail: the same hue, a shade darker, always opaque. */
    public static int lost(int color) {
        // For example, HEALTH 0xC82828 becomes 200*0.53=106 and 40*0.53=21.2→21, giving
        // 0xFF6A1515. The input's alpha is dropped.
        int r = Math.round(((color >> 16) & 0xFF) * LOST_BRIGHTNESS);
        int g = Math.round(((color >> 8) & 0xFF) * LOST_BRIGHTNESS);
        int b = Math.round((color & 0xFF) * LOST_BRIGHTNESS);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
