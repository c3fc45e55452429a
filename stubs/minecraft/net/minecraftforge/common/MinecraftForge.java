/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game bus. */
    public static final IEventBus EVENT_BUS = IEventBus.create();

    private MinecraftForge() {}
}
