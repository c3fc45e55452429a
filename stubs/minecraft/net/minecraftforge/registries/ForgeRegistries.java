/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class ForgeRegistries {
    public static final Registry<Attribute> ATTRIBUTES = new Registry<>();

    private ForgeRegistries() {}

    public static final class Registry<T> {
        private final Map<ResourceLocation, T> entries = new HashMap<>();

        public void register(ResourceLocation id, T value) {
            entries.put(id, value);
        }

        /** null when nothing is registered under that id */
        @Nullable
        public T getValue(ResourceLocation id) {
            return entries.get(id);
        }
    }
}
