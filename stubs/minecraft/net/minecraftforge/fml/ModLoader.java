/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Loads the mods as Forge does on the client: the mods of each META-INF/mods.toml and the other
 * mods named are present; their @Mod classes (found beside that file) are constructed, each in
 * its own context, then the overlays are registered on each mod bus and the configs loaded.
 */
public final class ModLoader {
    private static final List<ModLoadingContext> MODS = new ArrayList<>();
    private static final List<String> OWN = new ArrayList<>();

    private ModLoader() {}

    public static Minecraft load(Path gameDir, Collection<String> otherMods) throws IOException {
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft minecraft = new Minecraft();
        ClassLoader loader = ModLoader.class.getClassLoader();
        Set<String> present = new TreeSet<>(otherMods);
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                OWN.add(mod.get("modId"));
            }
            try {
                roots.add(Path.of(url.toURI()).getParent().getParent());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        present.addAll(OWN);
        ModList.set(present);
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && present.contains(mod.value())) {
                        construct(mod.value(), type);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (ModLoadingContext mod : MODS) {
            mod.modBus.post(new RegisterGuiOverlaysEvent(mod.modId, minecraft.forgeGui.overlays));
            for (ModConfig config : mod.configs) {
                // Every config type loads into config/ here; Forge loads SERVER configs per world
                // from serverconfig when a world starts.
                config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
            }
        }
        return minecraft;
    }

    private static void construct(String modId, Class<?> type) throws ReflectiveOperationException {
        ModLoadingContext context = new ModLoadingContext(modId);
        ModLoadingContext.set(context);
        type.getConstructor().newInstance();
        ModLoadingContext.set(null);
        MODS.add(context);
    }

    /** What the mods list does for the first mod of mods.toml that has a config screen; null when none has. */
    public static Screen configScreen(Minecraft minecraft, Screen parent) {
        for (ModLoadingContext mod : MODS) {
            ConfigScreenHandler.ConfigScreenFactory factory = mod.getExtension(ConfigScreenHandler.ConfigScreenFactory.class);
            if (factory != null && OWN.contains(mod.modId)) {
                return factory.screenFunction().apply(minecraft, parent);
            }
        }
        return null;
    }
}
