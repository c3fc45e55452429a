/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.world.food;

public class FoodData {
    /**
     * Public here, while vanilla keeps this field private.
     */
    public int foodLevel = 20;
    public float saturationLevel = 5.0F;

    /** getFoodLevel */
    public int m_38702_() {
        return foodLevel;
    }

    public int getFoodLevel() {
        return m_38702_();
    }

    /** getSaturationLevel */
    public float m_38722_() {
        return saturationLevel;
    }
}
