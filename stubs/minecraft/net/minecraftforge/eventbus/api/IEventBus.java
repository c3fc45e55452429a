/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

import net.neoforged.bus.api.BusBuilder;

/** Forge's bus, handing on to the neoforged bus: the event type comes from the listener. */
public interface IEventBus {

    net.neoforged.bus.api.IEventBus bus();

    static IEventBus create() {
        net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();
        return () -> bus;
    }

    default <T extends Event> void addListener(Consumer<T> listener) {
        bus().addListener(listener);
    }

    default <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        bus().addListener(priority.onBus(), listener);
    }

    default <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> listener) {
        bus().addListener(priority.onBus(), receiveCanceled, listener);
    }

    /**
     * Returns the event here; Forge's post returns true when the event was cancelled.
     */
    default <T extends Event> T post(T event) {
        return bus().post(event);
    }
}
