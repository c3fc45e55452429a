/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect POISON = new MobEffect("poison");
    public static final MobEffect WITHER = new MobEffect("wither");
    public static final MobEffect HUNGER = new MobEffect("hunger");
    public static final MobEffect REGENERATION = new MobEffect("regeneration");

    private MobEffects() {}
}
