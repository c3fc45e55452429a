/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.eventbus.api;

/** Forge's events are posted on the neoforged bus. */
public abstract class Event extends net.neoforged.bus.api.Event {
}
