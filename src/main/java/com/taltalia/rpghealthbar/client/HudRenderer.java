/*
 * Draws the player's stat bars from one HudValues snapshot and a HudLayout: armor and hunger as
 * half bars, and health and mana as main bars, each inside its own HUD piece offset. Each bar is
 * drawn through BarRenderer as a track, then a fill, then overlay sections, outlines and a label,
 * in that order. Static BarTrail and BarGrow instances keep per-bar state between frames and are
 * updated only when live is true, so a non-live call leaves them untouched. Pulses and the regen
 * sweep come from the clock via Util.getMillis, not from stored state.
 */
package com.taltalia.rpghealthbar.client;

import com.taltalia.rpghealthbar.compat.AppleSkinCompat;
import com.taltalia.rpghealthbar.config.AbsorptionDisplay;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HealthUnit;
import com.taltalia.rpghealthbar.config.HudPiece;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

/** Draws the health, absorption, armor, hunger and mana bars. */
public final class HudRenderer {

    private static final int ABSORPTION_COLOR = 0xFFD8A820;
    private static final int MANA_COLOR = 0xFF2C88D0;
    private static final int ARMOR_COLOR = 0xFFB0B0B0;
    private static final int SATURATION_COLOR = 0xFFF0D030;
    /**
     * Period of the pulse that fades the held-food preview in and out; it is multiplied by the
     * held food's own flash alpha.
     */
    private static final long FOOD_PREVIEW_FLASH_MILLIS = 1_600L;
    private static final int MANA_LOST_COLOR = 0xFF143C64;
    private static final int MANA_COST_COLOR = 0xFF143C64;
    private static final long COST_PULSE_MILLIS = 800L;
    /**
     * Shared across frames: it is fed the current health on each live frame, and its result is the
     * far end of the darker loss section.
     */
    private static final BarTrail HEALTH_TRAIL = new BarTrail();
    private static final BarGrow ABSORPTION_GROW = new BarGrow();
    /**
     * Built with 500 ms, unlike the other trails, which use the no-argument constructor.
     */
    private static final BarTrail ABSORPTION_TRAIL = new BarTrail(500L);
    /**
     * Compared with health plus absorption, so absorption can keep the warning pulse off.
     */
    private static final float LOW_HEALTH = 4f;
    private static final long LOW_HEALTH_PULSE_MILLIS = 900L;
    private static final float LOW_HEALTH_PULSE_ALPHA = 0.35f;
    private static final long REGEN_SWEEP_MILLIS = 1_500L;
    /**
     * Band width in bar columns; half of it is the falloff radius used in renderRegenSweep.
     */
    private static final int REGEN_BAND_WIDTH = 24;
    private static final float REGEN_BAND_ALPHA = 0.4f;
    private static final BarTrail MANA_TRAIL = new BarTrail();
    /**
     * Divisors that turn armor and food points into fractions, e.g. 10 armor gives 0.5.
     */
    private static final float MAX_ARMOR = 20f;
    private static final float MAX_FOOD = 20f;

    private HudRenderer() {
    }

    /**
     * Pieces are drawn in the order armor, hunger, health, mana, and mana is skipped when the
     * snapshot has none. live is passed on to the health and mana bars, where it decides whether
     * the shared trails are updated and their sections drawn.
     */
    public static void render(GuiGraphics g, Font font, HudLayout l, HudValues v,
                              boolean armorEnabled, boolean hungerEnabled,
                              HudPosition.Pieces pieces, boolean live) {
        if (armorEnabled) {
            inPiece(g, pieces, HudPiece.ARMOR, () ->
                    renderHalfBar(g, l.x(), l, v.armor() / MAX_ARMOR, ARMOR_COLOR));
        }
        if (hungerEnabled) {
            inPiece(g, pieces, HudPiece.HUNGER, () -> renderHunger(g, l, v));
        }
        inPiece(g, pieces, HudPiece.HEALTH, () -> renderHealth(g, font, l, v, live));
        if (v.mana() != null) {
            inPiece(g, pieces, HudPiece.MANA, () -> renderMana(g, font, l, v, live));
        }
    }

    /**
     * With a zero offset the piece is drawn with no pose change. Otherwise the offset applies to
     * this piece alone and is popped afterwards, so the next piece starts from the untranslated
     * pose.
     */
    private static void inPiece(GuiGraphics g, HudPosition.Pieces pieces, HudPiece piece, Runnable draw) {
        HudPosition.Offset offset = pieces.get(piece);
        if (offset.equals(HudPosition.Offset.ZERO)) {
            draw.run();
            return;
        }
        g.pose().pushPose();
        g.pose().translate(offset.x(), offset.y(), 0f);
        draw.run();
        g.pose().popPose();
    }

    private static void renderHalfBar(GuiGraphics g, int x, HudLayout l, float fraction, int color) {
        int y = l.halfBarY();
        BarRenderer.drawTrack(g, x, y, HudLayout.HALF_BAR_WIDTH, HudLayout.HALF_BAR_HEIGHT, false);
        BarRenderer.drawFill(g, x, y, HudLayout.HALF_BAR_WIDTH, HudLayout.HALF_BAR_HEIGHT,
                false, fraction, color, false);
    }

    private static void renderHunger(GuiGraphics g, HudLayout l, HudValues v) {
        int x = l.hungerX();
        int y = l.halfBarY();
        int w = HudLayout.HALF_BAR_WIDTH;
        int h = HudLayout.HALF_BAR_HEIGHT;
        renderHalfBar(g, x, l, v.food() / MAX_FOOD, v.hungerColor());

        AppleSkinCompat.HeldFood held = v.heldFood();
        // Zero when nothing is held. Otherwise it is the held food's flash alpha times a pulse,
        // e.g. a flash of 1.0 at 800 ms into the 1600 ms period gives full strength.
        float flash = held == null ? 0f : held.flashAlpha() * pulse(FOOD_PREVIEW_FLASH_MILLIS);

        // Food the held item would add.
        if (held != null && held.food() > v.food()) {
            // Drawn only when eating would raise food; it spans from the current food to the food
            // after eating, at the flash alpha.
            BarRenderer.drawSection(g, x, y, w, h, false, v.food() / MAX_FOOD, held.food() / MAX_FOOD,
                    v.hungerColor(), false, flash);
        }

        // Saturation is an outline from empty up to the current saturation, layered over the
        // hunger fill.
        if (v.saturation() > 0) {
            BarRenderer.drawOutline(g, x, y, w, h, 0f, v.saturation() / MAX_FOOD, SATURATION_COLOR, true);
        }

        if (held != null && held.saturation() > v.saturation()) {
            // The flash, scaled to 0–255, goes into the alpha byte over the saturation RGB, so
            // this outline fades with the same pulse as the food section.
            int color = ((int) (flash * 255f) << 24) | 0xF0D030;
            BarRenderer.drawOutline(g, x, y, w, h, v.saturation() / MAX_FOOD, held.saturation() / MAX_FOOD,
                    color, v.saturation() <= 0);
        }
    }

    /**
     * Order matters: the health fill and its loss section come first, then absorption is filled
     * from the left edge over them, then the absorption loss section, and the label last.
     * Absorption is measured against maxHealth, so 10 absorption on a max of 20 covers half the
     * bar.
     */
    private static void renderHealth(GuiGraphics g, Font font, HudLayout l, HudValues v, boolean live) {
        float health = v.health();
        float maxHealth = v.maxHealth();
        float absorption = v.absorption();
        int x = l.x();
        int y = l.healthY();
        int w = l.healthWidth();
        int h = HudLayout.MAIN_BAR_HEIGHT;

        BarRenderer.drawTrack(g, x, y, w, h, true);
        BarRenderer.drawFill(g, x, y, w, h, true, health / maxHealth, v.healthColor(), true);
        if (live) {
            // The section from current health to the trailed value uses a darker shade of the
            // current health color.
            float trailed = HEALTH_TRAIL.update(health);
            BarRenderer.drawSection(g, x, y, w, h, true, health / maxHealth,
                    trailed / maxHealth, StatusColors.lost(v.healthColor()), false, 1f);
            renderHealthEffects(g, x, y, w, v);
        }

        // Live frames show the BarGrow value; other frames show the raw amount.
        float shownAbsorption = live ? ABSORPTION_GROW.update(absorption) : absorption;
        if (shownAbsorption > 0) {
            BarRenderer.drawFill(g, x, y, w, h, true,
                    shownAbsorption / maxHealth, ABSORPTION_COLOR, shownAbsorption < maxHealth);
        }
        if (live) {
            float trailedAbsorption = ABSORPTION_TRAIL.update(absorption);
            // Drawn only while the trailed value is above the current absorption, i.e. after
            // absorption drops, but the trail is updated on every live frame.
            if (trailedAbsorption > absorption) {
                BarRenderer.drawSection(g, x, y, w, h, true, absorption / maxHealth,
                        trailedAbsorption / maxHealth, StatusColors.lost(ABSORPTION_COLOR), false, 1f);
            }
        }

        if (ClientConfig.SHOW_HEALTH_TEXT.get()) {
            BarRenderer.drawLabel(g, font, x, y, h, healthText(health, absorption, maxHealth));
        }
    }

    /** A low-health pulse and a regen sweep along the fill. */
    private static void renderHealthEffects(GuiGraphics g, int x, int y, int w, HudValues v) {
        // column is the last filled column, clamped to 0 for an empty bar, and it bounds both
        // effects.
        int fill = BarRenderer.columns(w, true, v.health() / v.maxHealth());
        int column = Math.max(0, fill - 1);

        // Health 3 with 2 absorption sums to 5 and skips the pulse; health 3 with no absorption
        // triggers it.
        if (v.health() + v.absorption() <= LOW_HEALTH) {
            BarRenderer.drawHighlight(g, x, y, w, HudLayout.MAIN_BAR_HEIGHT, true, 0, column,
                    LOW_HEALTH_PULSE_ALPHA * pulse(LOW_HEALTH_PULSE_MILLIS));
        }

        // Skipped when the fill reaches at most column 0.
        if (v.regenerating() && column > 0) {
            renderRegenSweep(g, x, y, w, column);
        }
    }

    private static void renderRegenSweep(GuiGraphics g, int x, int y, int w, int column) {
        // progress goes from 0 to 1 over each 1.5 s cycle, and the center moves from half a band
        // left of 0 to half a band right of column, so the band enters and leaves fully. With
        // column 100 and progress 0.5 the center is 50, which covers columns 38 to 62.
        float progress = (Util.getMillis() % REGEN_SWEEP_MILLIS) / (float) REGEN_SWEEP_MILLIS;
        float center = -REGEN_BAND_WIDTH / 2f + progress * (column + REGEN_BAND_WIDTH);
        int from = Math.max(0, Mth.floor(center - REGEN_BAND_WIDTH / 2f));
        int to = Math.min(column, Mth.ceil(center + REGEN_BAND_WIDTH / 2f));
        // The range is empty at the very start and end of a cycle, when the band lies wholly
        // outside 0..column.
        if (to <= from) {
            return;
        }

        float[] alphas = new float[to - from];
        for (int i = 0; i < alphas.length; i++) {
            // Raised-cosine falloff: distance from each column's middle is measured in half-band
            // units and capped at 1, giving alpha 0.4 at the center and 0 at the edges.
            float distance = Math.abs(from + i + 0.5f - center) / (REGEN_BAND_WIDTH / 2f);
            alphas[i] = REGEN_BAND_ALPHA * (0.5f + 0.5f * Mth.cos(Math.min(1f, distance) * Mth.PI));
        }
        BarRenderer.drawHighlightColumns(g, x, y, w, HudLayout.MAIN_BAR_HEIGHT, true, from, alphas);
    }

    /** 0 to 1 and back to 0 over the given period, smooth at both ends. */
    private static float pulse(long periodMillis) {
        // Returns 0 at 0 ms and 1 at half the period, e.g. 450 ms into the 900 ms low-health
        // period.
        return 0.5f - 0.5f * Mth.cos((Util.getMillis() % periodMillis) / (float) periodMillis
                * (Mth.PI * 2f));
    }

    /**
     * Each number is converted to the configured unit and formatted in quarters, over the max.
     * With absorption, health 14 and absorption 4 out of 20 give the converted 18 over 20 when
     * COMBINED, or 14+4 over 20 otherwise.
     */
    private static String healthText(float health, float absorption, float maxHealth) {
        HealthUnit unit = ClientConfig.HEALTH_UNIT.get();
        String max = NumberText.formatQuarters(unit.fromHp(maxHealth));
        if (absorption <= 0) {
            return NumberText.formatQuarters(unit.fromHp(health)) + "/" + max;
        }
        if (ClientConfig.ABSORPTION_DISPLAY.get() == AbsorptionDisplay.COMBINED) {
            return NumberText.formatQuarters(unit.fromHp(health + absorption)) + "/" + max;
        }
        return NumberText.formatQuarters(unit.fromHp(health)) + "+"
                + NumberText.formatQuarters(unit.fromHp(absorption)) + "/" + max;
    }

    /**
     * The max > 0 check keeps the fills and sections from dividing by zero; the empty track and
     * the label are still drawn.
     */
    private static void renderMana(GuiGraphics g, Font font, HudLayout l, HudValues v, boolean live) {
        float current = v.mana().current();
        float max = v.mana().max();
        int x = l.manaX();
        int y = l.manaY();
        int w = l.manaWidth();

        BarRenderer.drawTrack(g, x, y, w, HudLayout.MAIN_BAR_HEIGHT, true);
        if (max > 0) {
            BarRenderer.drawFill(g, x, y, w, HudLayout.MAIN_BAR_HEIGHT, true, current / max, MANA_COLOR, true);
            if (live) {
                // Same trail pattern as health, but in the fixed MANA_LOST_COLOR rather than a
                // shade derived from the fill.
                float trailed = MANA_TRAIL.update(current);
                BarRenderer.drawSection(g, x, y, w, HudLayout.MAIN_BAR_HEIGHT, true, current / max,
                        trailed / max, MANA_LOST_COLOR, false, 1f);
            }
            // A positive hovered cost marks the span from current minus the cost up to current,
            // pulsing over 800 ms.
            float hoveredCost = v.mana().hoveredCost();
            if (hoveredCost > 0f) {
                BarRenderer.drawSection(g, x, y, w, HudLayout.MAIN_BAR_HEIGHT, true,
                        (current - hoveredCost) / max, current / max,
                        MANA_COST_COLOR, true, pulse(COST_PULSE_MILLIS));
            }
        }

        if (ClientConfig.SHOW_MANA_TEXT.get()) {
            // Mana text uses plain number formatting, with no unit conversion or quarter steps.
            BarRenderer.drawLabel(g, font, x, y, HudLayout.MAIN_BAR_HEIGHT, NumberText.format(current) + "/" + NumberText.format(max));
        }
    }
}
