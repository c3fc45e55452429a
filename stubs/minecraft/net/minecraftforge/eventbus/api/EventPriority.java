/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;

    net.neoforged.bus.api.EventPriority onBus() {
        return net.neoforged.bus.api.EventPriority.valueOf(name());
    }
}
