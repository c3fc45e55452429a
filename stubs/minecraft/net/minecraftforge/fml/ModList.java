/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {
    private static ModList instance = new ModList(Set.of());
    private final Set<String> mods;

    ModList(Set<String> mods) {
        this.mods = mods;
    }

    public static ModList get() {
        return instance;
    }

    static void set(Set<String> mods) {
        instance = new ModList(mods);
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
