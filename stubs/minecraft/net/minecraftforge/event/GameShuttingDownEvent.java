/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class GameShuttingDownEvent extends Event {
}
