/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

/** The context of the mod being constructed: its bus, configs and extension points. */
public class ModLoadingContext {
    private static ModLoadingContext current;

    final String modId;
    final IEventBus modBus = IEventBus.create();
    final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        // Null outside a mod's constructor here; Forge keeps a per-thread context, so its get
        // never returns null.
        return current;
    }

    static void set(ModLoadingContext context) {
        current = context;
    }

    public IEventBus modBus() {
        return modBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    /** The extension the mod registered for this point, or null. */
    public <T> T getExtension(Class<T> point) {
        Supplier<?> extension = extensions.get(point);
        return extension == null ? null : point.cast(extension.get());
    }
}
