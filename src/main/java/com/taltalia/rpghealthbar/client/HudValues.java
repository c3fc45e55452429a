/*
 * Gathers every figure the bars draw into one immutable record, so a frame reads the player and
 * the compat layers once and HudRenderer works only from these fields. of reads a live player,
 * while placeholder builds fixed values for the config preview.
 */
package com.taltalia.rpghealthbar.client;

import com.taltalia.rpghealthbar.compat.AppleSkinCompat;
import com.taltalia.rpghealthbar.compat.IronsSpellsCompat;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/** Everything the bars show, gathered once per frame. */
public record HudValues(
        float health,
        float maxHealth,
        float absorption,
        float armor,
        float food,
        float saturation,
        @Nullable AppleSkinCompat.HeldFood heldFood,
        @Nullable IronsSpellsCompat.Mana mana,
        int healthColor,
        int hungerColor,
        boolean regenerating) {

    /**
     * Saturation, the held-food preview and mana come from the compat classes. heldFood and mana
     * may be null, which HudRenderer treats as no food preview and no mana bar.
     */
    public static HudValues of(Player player) {
        return new HudValues(
                player.getHealth(),
                player.getMaxHealth(),
                player.getAbsorptionAmount(),
                player.getArmorValue(),
                player.getFoodData().getFoodLevel(),
                AppleSkinCompat.saturation(player),
                AppleSkinCompat.heldFood(player),
                IronsSpellsCompat.read(player),
                StatusColors.health(player),
                StatusColors.hunger(player),
                player.hasEffect(MobEffects.REGENERATION));
    }

    /** Plausible values for the config preview; a mana bar only when Iron's Spells is available. */
    public static HudValues placeholder() {
        IronsSpellsCompat.Mana mana = IronsSpellsCompat.isAvailable()
                ? new IronsSpellsCompat.Mana(100f, 100f, 0f) : null;
        // Full health and food, armor at 10 of 20 for a half-filled bar, no absorption, saturation
        // or held food, the default colors and no regeneration, so the preview shows no outlines
        // or food preview.
        return new HudValues(20f, 20f, 0f, 10f, 20f, 0f, null, mana, StatusColors.HEALTH, StatusColors.HUNGER, false);
    }
}
