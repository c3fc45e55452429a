/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("Air", null);

    private final String name;
    @Nullable
    private final FoodProperties food;

    public ItemStack(String name, @Nullable FoodProperties food) {
        this.name = name;
        this.food = food;
    }

    /** isEmpty */
    public boolean m_41619_() {
        // Only the EMPTY instance counts as empty here; vanilla also counts an air item or a count
        // of zero or less.
        return this == EMPTY;
    }

    /** getHoverName */
    public Component m_41786_() {
        return Component.m_237113_(name);
    }

    /** The item's food properties, null when it isn't food. */
    @Nullable
    public FoodProperties getFoodProperties() {
        return food;
    }
}
