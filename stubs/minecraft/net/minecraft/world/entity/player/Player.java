/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

/** The player's state as plain fields, set by the stand-in client's commands. */
public class Player extends Entity {
    /**
     * Fields are set directly, so health is not clamped to 0..maxHealth as the game's setHealth
     * does.
     */
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public float absorption;
    public int armor;
    public boolean frozen;
    public int air = 300;
    public float experienceProgress;
    public int experienceLevel;
    public final FoodData foodData = new FoodData();
    public final Set<MobEffect> effects = new HashSet<>();
    public final Map<Attribute, Double> attributes = new HashMap<>();
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offHand = ItemStack.EMPTY;

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public int getArmorValue() {
        return armor;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.contains(effect);
    }

    public boolean isFullyFrozen() {
        return frozen;
    }

    /** Vanilla's experience curve. */
    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) {
            return 112 + (experienceLevel - 30) * 9;
        }
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    public FoodData getFoodData() {
        return m_36324_();
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return mainHand;
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return offHand;
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        // An attribute never put falls back to its default, where the game's player throws for an
        // attribute it was not given.
        return attributes.getOrDefault(attribute, attribute.getDefaultValue());
    }
}
