package com.taltalia.rpghealthbar.compat;

import com.taltalia.rpghealthbar.RpgHealthBar;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

/**
 * Reads the food data AppleSkin computes for its own HUD overlays.
 *
 * <p>AppleSkin's classes are only referenced from {@link AppleSkinApi}, so this class loads
 * without them. Any linkage or runtime failure from those calls turns the compat off for the
 * rest of the session.
 */
public final class AppleSkinCompat {

    public static final String MODID = "appleskin";

    /** Whether AppleSkin is loaded and hasn't failed yet. */
    private static boolean available = ModList.get().isLoaded(MODID);

    @Nullable
    private static HeldFood cachedHeldFood;
    /**
     * -1 marks that nothing has been queried yet.
     */
    private static int cachedTick = -1;

    private AppleSkinCompat() {
    }

    /**
     * AppleSkin's food preview: the hunger and saturation after eating the held food, and the
     * highest alpha to flash them with.
     */
    public record HeldFood(float food, float saturation, float flashAlpha) {
    }

    /** The hunger and saturation a held food restores. */
    record FoodValue(int hunger, float saturation) {
    }

    /** The saturation level; 0 when AppleSkin is missing or hides saturation. */
    public static float saturation(Player player) {
        if (!available) {
            return 0.0F;
        }

        // Only AppleSkin's config read is guarded. The saturation value itself comes from the
        // player's own food data.
        try {
            if (!AppleSkinApi.showSaturation()) {
                return 0.0F;
            }
        } catch (LinkageError | RuntimeException e) {
            // The flag is shared, so a failure here also stops food previews.
            disable(e);
            return 0.0F;
        }

        return player.m_36324_().m_38722_();
    }

    /**
     * The food preview for the stack in hand, or {@code null} when there's nothing to preview.
     *
     * <p>The result is cached for the rest of the GUI tick.
     */
    @Nullable
    public static HeldFood heldFood(Player player) {
        if (!available) {
            return null;
        }

        // The query runs at most once per GUI tick. Later calls in the same tick reuse the result,
        // including a null left by a failure.
        int tick = Minecraft.m_91087_().f_91065_.m_93079_();
        if (tick != cachedTick) {
            cachedTick = tick;
            try {
                cachedHeldFood = queryHeldFood(player);
            } catch (LinkageError | RuntimeException e) {
                disable(e);
                cachedHeldFood = null;
            }
        }

        return cachedHeldFood;
    }

    @Nullable
    private static HeldFood queryHeldFood(Player player) {
        if (!AppleSkinApi.showFoodValues()) {
            return null;
        }

        FoodValue food = AppleSkinApi.heldFood(player);
        if (food == null) {
            return null;
        }

        float foodLevel = player.m_36324_().m_38702_();
        // Hunger caps at 20: a food level of 17 plus 6 gives 20.
        float newFood = Math.min(foodLevel + food.hunger(), 20.0F);
        // Saturation can't exceed the new food level: 5 + 9.6 with a new level of 8 gives 8. It is
        // zero when AppleSkin hides saturation.
        float newSaturation = AppleSkinApi.showSaturation()
                ? Math.min(player.m_36324_().m_38722_() + food.saturation(), newFood)
                : 0.0F;

        return new HeldFood(newFood, newSaturation, AppleSkinApi.maxFlashAlpha());
    }

    private static void disable(Throwable e) {
        available = false;
        RpgHealthBar.LOGGER.warn("Couldn't use AppleSkin; this version may not be supported. "
                + "Saturation and food previews on the hunger bar are turned off.", e);
    }
}
