/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.world.food;

/** What eating a food gives: nutrition, and saturation as a modifier of it. */
public record FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat) {
}
