/* Stand-in for the AppleSkin mod (it can't be had here): only what the mod calls, written from those calls. */
package squeek.appleskin.helpers;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import squeek.appleskin.api.food.FoodValues;

/** Food values from the item's own food properties. */
public final class FoodHelper {
    private FoodHelper() {}

    public static boolean isFood(ItemStack stack, Player player) {
        return stack.getFoodProperties() != null;
    }

    /** The player is hungry, or the food can always be eaten. */
    public static boolean canConsume(ItemStack stack, Player player) {
        // Ignores the invulnerable case that Player.canEat allows in AppleSkin, and a non-food
        // stack throws here instead of giving false.
        return player.getFoodData().getFoodLevel() < 20 || stack.getFoodProperties().canAlwaysEat();
    }

    public static FoodValues getModifiedFoodValues(ItemStack stack, Player player) {
        FoodProperties food = stack.getFoodProperties();
        return new FoodValues(food.nutrition(), food.saturationModifier());
    }
}
