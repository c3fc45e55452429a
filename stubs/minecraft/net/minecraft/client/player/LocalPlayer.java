/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.player;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** The ridden jumpable vehicle (a horse, say), or null. */
    @Nullable
    public Object vehicle;

    @Nullable
    public Object jumpableVehicle() {
        return vehicle;
    }
}
