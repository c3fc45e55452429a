/*
 * Thin wrappers over AppleSkin's config values and food helpers. They turn the held item's food
 * values into the mod's own FoodValue record, so callers never touch AppleSkin types.
 */
package com.taltalia.rpghealthbar.compat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import squeek.appleskin.ModConfig;
import squeek.appleskin.api.food.FoodValues;
import squeek.appleskin.helpers.FoodHelper;

/** Reads AppleSkin's own config and food data, so it is only loaded while AppleSkin is too. */
final class AppleSkinApi {

    private AppleSkinApi() { }

    static boolean showSaturation() {
        return ModConfig.SHOW_SATURATION_OVERLAY.get();
    }

    static boolean showFoodValues() {
        return ModConfig.SHOW_FOOD_VALUES_OVERLAY.get();
    }

    static float maxFlashAlpha() {
        return ModConfig.MAX_HUD_OVERLAY_FLASH_ALPHA.get().floatValue();
    }

    @Nullable
    static AppleSkinCompat.FoodValue heldFood(Player player) {
        FoodValues values = edible(player, player.m_21205_());
        // The offhand is checked only when the main hand yields nothing and AppleSkin's offhand
        // option is on, so a main-hand food always wins.
        if (values == null && ModConfig.SHOW_FOOD_VALUES_OVERLAY_WHEN_OFFHAND.get()) {
            values = edible(player, player.m_21206_());
        }
        return values == null ? null : new AppleSkinCompat.FoodValue(values.hunger, values.getSaturationIncrement());
    }

    @Nullable
    private static FoodValues edible(Player player, ItemStack stack) {
        // An empty stack, a non-food item, or food the player can't eat right now each give null
        // for that hand.
        if (stack.m_41619_() || !FoodHelper.isFood(stack, player) || !FoodHelper.canConsume(stack, player)) {
            return null;
        }
        return FoodHelper.getModifiedFoodValues(stack, player);
    }
}
